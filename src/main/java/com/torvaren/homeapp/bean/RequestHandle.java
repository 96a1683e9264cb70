/*
 * Declares an enum type with no constants, so it has no values.
 */
package com.torvaren.homeapp.bean;

public enum RequestHandle {

	;
}
