/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package com.bumptech.glide;

public class RequestBuilder {
    public Object A;
    public boolean fields;
    public Class transcodeClass;
    public RequestBuilder(java.lang.Object a0, com.bumptech.glide.RequestManager a1, java.lang.Class a2, java.lang.Object a3) {
    }
    public RequestBuilder() {
    }
    public void B(target.ImageTarget a0, request.BaseRequestOptions a1) {
    }
    public void B(target.PreloadTarget a0, com.bumptech.glide.RequestBuilder a1) {
    }
    public void C(app.ui.ImageLoadTask a0) {
    }
    public <R> R D(app.loader.GlideUrl a0) {
        return null;
    }
    public <R> R e() {
        return null;
    }
    public <R> R f(android.graphics.drawable.Drawable a0) {
        return null;
    }
    public <R> R g() {
        return null;
    }
    public void priority(java.lang.Object a0) {
    }
}
