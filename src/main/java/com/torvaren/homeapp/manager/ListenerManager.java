/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.torvaren.homeapp.manager;

public class ListenerManager {
}
