package com.torvaren.homeapp.bean;

public enum RequestHandle {

	/**
	 * The lone semicolon ends an empty constant list, so values() returns an empty array.
	 */
	;
}
