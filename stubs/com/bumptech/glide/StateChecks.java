/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide;

public class StateChecks {
    public static <R> R checkCondition(String message, boolean condition) {
        return null;
    }
    public static void checkState(boolean expression) {
    }
    public static void checkArgument(boolean expression) {
    }
    public static void checkArgument(boolean expression, String template, long arg) {
    }
    public static int checkedAdd(int a, int b) {
        return 0;
    }
}
