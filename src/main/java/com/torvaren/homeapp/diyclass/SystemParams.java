package com.torvaren.homeapp.diyclass;

/**
 * The system's parameters, kept in ProjectApplication.sysParams; nothing reads any of them yet.
 */
public class SystemParams {
}
