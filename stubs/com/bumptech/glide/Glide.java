/*
 * Stand-in for the image loader's entry point: one RequestManager per context, and the shared
 * worker threads, bitmap memory cache and model loader registry (the app's RegistryHolder, with
 * the app's ModelCacheLoader over a model cache for URL models) that the stand-in requests use.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.MemoryCache;
import app.image.ModelCacheLoader;
import app.loader.Entry;
import app.loader.ModelCache;
import app.loader.RegistryHolder;
import app.loader.UrlModel;
import core.DeviceIdTracker;

public final class Glide {
    static final Glide INSTANCE = new Glide();
    static final WeakHashMap<Context, RequestManager> MANAGERS = new WeakHashMap<>();
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final LruCache<String, Bitmap> memoryCache = new LruCache<>(64);
    final RegistryHolder registry = new RegistryHolder(new DeviceIdTracker());

    Glide() {
        MemoryCache caches = new MemoryCache();
        caches.modelCache = new ModelCache();
        ModelCacheLoader urlLoader = new ModelCacheLoader(caches);
        registry.registry.entries.add(new Entry(UrlModel.class, InputStream.class, factory -> urlLoader));
    }

    public static synchronized RequestManager with(Context context) {
        RequestManager manager = MANAGERS.get(context);
        if (manager == null) {
            manager = new RequestManager(INSTANCE, context);
            MANAGERS.put(context, manager);
        }
        return manager;
    }
}
