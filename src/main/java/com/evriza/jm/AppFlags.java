/*
 * Holds one compile-time boolean constant, a debug switch set to true.
 */
package com.evriza.jm;

/**
 * 配置开关
 */

public final class AppFlags {

    public static final boolean DEBUG_ENABLED = true;
}
