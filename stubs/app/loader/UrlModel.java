/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;

public class UrlModel {
    public UrlModel(java.net.URL a0) {
    }
    public UrlModel() {
    }
}
