/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide;

public class g extends RuntimeException {
    public g(java.lang.String a0) {
    }
    public g() {
    }
}
