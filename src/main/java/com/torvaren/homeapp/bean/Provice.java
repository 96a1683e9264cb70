package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class Provice implements Serializable {
    private static final long serialVersionUID = 1L;
   /**
    * These have no accessors. Only code in this package or reflection can read or set them.
    */
   String Id;
   String Name;
}
