#!/usr/bin/env python3
"""Keeps aapt's resource ids equal to the hand-written R.java.

rids.py public R.java dump.txt public.xml  -- pins every resource that res/ holds to its R.java id
rids.py check R.java R.txt                 -- fails when aapt's ids differ from R.java's
"""
import re, sys
from xml.sax.saxutils import quoteattr


def rjava(path):
    ids, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r'public static final int(\[\])? (\w+)\s*=\s*\{?([^;}]*)\}?;', line)
        if m:
            vals = [int(v, 0) for v in m.group(3).replace(' ', '').split(',') if v]
            ids[(cls, m.group(2))] = vals if m.group(1) else vals[0]
    return ids


def public(rpath, dump, out):
    ids = rjava(rpath)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([\w.]+):', open(dump, encoding='utf-8').read()):
        typ, name = m.groups()
        rid = ids.get((typ, name.replace('.', '_')))
        if rid is None:
            print('warning: %s/%s is in res/ but not in R.java' % (typ, name))
            continue
        if typ == 'id':
            lines.append('  <item type="id" name=%s/>' % quoteattr(name))
        lines.append('  <public type="%s" name=%s id="0x%08x"/>' % (typ, quoteattr(name), rid))
    lines.append('</resources>')
    with open(out, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def check(rpath, rtxt):
    ids, bad, n = rjava(rpath), 0, 0
    for line in open(rtxt, encoding='utf-8'):
        m = re.match(r'int(\[\])? (\w+) (\w+) \{?([^}]*)\}?', line.strip())
        if not m:
            continue
        vals = [int(v, 0) for v in m.group(4).replace(' ', '').split(',') if v]
        got = vals if m.group(1) else vals[0]
        want = ids.get((m.group(2), m.group(3)))
        if want is None:
            continue  # not in R.java: reachable from res/ only, rids.py public has warned
        n += 1
        if want != got:
            bad += 1
            print('rids: %s/%s is %s in aapt, %s in R.java' % (m.group(2), m.group(3), got, want))
    print('rids check: %d ids compared, %d differ' % (n, bad))
    return 1 if bad else 0


if __name__ == '__main__':
    if sys.argv[1] == 'public':
        public(*sys.argv[2:5])
    else:
        sys.exit(check(*sys.argv[2:4]))
