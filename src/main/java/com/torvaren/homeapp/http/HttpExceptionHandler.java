package com.torvaren.homeapp.http;

/**
 * Declares no fields or methods, so it keeps no state and handles nothing.
 */
public class HttpExceptionHandler {

}
