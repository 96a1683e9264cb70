package com.torvaren.homeapp.task;

import java.util.Observable;

/**
 * Keeps the running tasks as its observers.
 */
public class TaskManager extends Observable {
}
