/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package com.bumptech.glide.manager;
import tv.lansator.app.MainActivity;


public class RenderersSetup {
    public boolean fallbackEnabled;
    public RenderersSetup(MainActivity activity) {
    }
    public RenderersSetup() {
    }
}
