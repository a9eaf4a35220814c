/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide.load.data;
import app.loader.UrlModel;


public class k_2 implements com.bumptech.glide.load.data.e_2 {
    public k_2(app.loader.UrlModel a0, int a1) {
    }
    public k_2() {
    }
}
