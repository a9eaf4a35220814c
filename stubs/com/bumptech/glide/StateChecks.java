/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide;

public class StateChecks {
    public static <R> R checkCondition(java.lang.String a0, boolean a1) {
        return null;
    }
    public static void checkState(boolean a0) {
    }
    public static void checkArgument(boolean a0) {
    }
    public static void checkArgument(boolean a0, java.lang.String a1, long a2) {
    }
    public static int checkedAdd(int a0, int a1) {
        return 0;
    }
}
