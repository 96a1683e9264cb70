package com.torvaren.homeapp.bean;

/**
 * A row of the Geography table (Id, Name): a province, city or county, as Provice holds one.
 */
public class Geography extends Provice {

	private static final long serialVersionUID = 1L;
}
