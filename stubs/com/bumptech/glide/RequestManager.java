/*
 * Stand-in for the image loader's per-context request manager: it starts requests, holds them
 * while paused, and cancels the request of a target (or of the same ImageView) on clear.
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import target.ImageTarget;
import target.Target;

public final class RequestManager {
    public final Glide glide;
    public final Context context;
    final ArrayList<RequestBuilder.Request> paused = new ArrayList<>();
    final WeakHashMap<Object, RequestBuilder.Request> running = new WeakHashMap<>();
    boolean isPaused;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    static Object keyOf(Target target) {
        return target instanceof ImageTarget ? ((ImageTarget) target).view : target;
    }

    void start(RequestBuilder.Request request) {
        RequestBuilder.Request old = running.put(keyOf(request.target), request);
        if (old != null) old.cancelled = true;
        if (isPaused) {
            paused.add(request);
        } else {
            request.begin();
        }
    }

    /**
     * Only requests started after this call are held; loads already running carry on, unlike
     * Glide, where pausing also stops running requests and restarts them on resume.
     */
    public void pauseRequests() {
        isPaused = true;
    }

    public void resumeRequests() {
        isPaused = false;
        ArrayList<RequestBuilder.Request> waiting = new ArrayList<>(paused);
        paused.clear();
        for (RequestBuilder.Request request : waiting) {
            if (!request.cancelled) request.begin();
        }
    }

    public void clear(Target target) {
        RequestBuilder.Request request = running.remove(keyOf(target));
        if (request != null) request.cancelled = true;
        if (target instanceof ImageTarget) {
            ImageView view = ((ImageTarget) target).view;
            view.setImageDrawable(null);
        }
    }
}
