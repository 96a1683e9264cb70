package com.torvaren.homeapp.manager;

/**
 * Has no state or methods, so instances carry no behaviour.
 */
public class ListenerManager {
}
