package com.torvaren.homeapp;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
