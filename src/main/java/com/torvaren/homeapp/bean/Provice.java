/*
 * A serializable holder for an id and a name; both are package-private strings reachable only from
 * classes in this package.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class Provice implements Serializable {
    private static final long serialVersionUID = 1L;
   String Id;
   String Name;
}
