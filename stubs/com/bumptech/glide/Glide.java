/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package com.bumptech.glide;

public class Glide {
    public static <R> R with(tv.lansator.app.MainActivity a0) {
        return null;
    }
}
