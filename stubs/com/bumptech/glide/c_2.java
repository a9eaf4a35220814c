/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide;

public class c_2 {
    public static void h(java.lang.String a0, boolean a1) {
    }
    public static void i(boolean a0) {
    }
    public static void j(boolean a0, java.lang.String a1, long a2) {
    }
    public static void t(boolean a0) {
    }
    public static int u(int a0, int a1) {
        return 0;
    }
}
