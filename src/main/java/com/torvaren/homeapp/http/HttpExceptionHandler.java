/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvaren.homeapp.http;

public class HttpExceptionHandler {

}
