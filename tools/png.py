#!/usr/bin/env python3
"""Writes plain placeholder art: png.py out.png WIDTHxHEIGHT RRGGBB [shape]

shape is 'rect' (default, the whole image) or 'circle' (a disc on a transparent ground).
A name ending in .9.png gets the one-pixel nine-patch border that aapt asks for.
"""
import struct, sys, zlib


def png(path, w, h, rgb, shape='rect'):
    nine = path.endswith('.9.png')
    r, g, b = int(rgb[0:2], 16), int(rgb[2:4], 16), int(rgb[4:6], 16)
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = True
            if shape == 'circle':
                inside = (x - (w - 1) / 2) ** 2 + (y - (h - 1) / 2) ** 2 <= (min(w, h) / 2) ** 2
            if nine and (x in (0, w - 1) or y in (0, h - 1)):
                mark = (y == 0 and 0 < x < w - 1) or (x == 0 and 0 < y < h - 1)
                row += bytes([0, 0, 0, 255 if mark else 0])
            else:
                row += bytes([r, g, b, 255 if inside else 0])
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))


if __name__ == '__main__':
    w, h = sys.argv[2].split('x')
    png(sys.argv[1], int(w), int(h), sys.argv[3], *sys.argv[4:5])
