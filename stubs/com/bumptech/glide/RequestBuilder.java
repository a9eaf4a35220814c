/*
 * Stand-in for the image loader's request builder. into asks the registry for the model's
 * loader (for a URL model, the app's ModelCacheLoader), has it build the load data for the model,
 * and has its fetcher get the URL with its headers on a worker thread; it then decodes the bitmap,
 * applies the size and transformation, and hands it to the target on the main thread. A failed
 * load is told to the listener set with listener.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import app.loader.GlideUrl;
import app.loader.LoadData;
import app.loader.ModelLoader;
import app.options.LoadOptions;
import app.ui.ImageLoadTask;
import request.BaseRequestOptions;
import target.Target;

public class RequestBuilder extends BaseRequestOptions {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class transcodeClass;
    public final Context context;
    public GlideUrl model;
    public ImageLoadTask listener;

    public RequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = manager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** Sets the model to load. */
    public RequestBuilder load(GlideUrl model) {
        this.model = model;
        return this;
    }

    /** Sets the listener told when the load fails. */
    public RequestBuilder listener(ImageLoadTask listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RequestBuilder clone() {
        return (RequestBuilder) super.clone();
    }

    /** Starts loading into the target with the given options. */
    public void into(Target target, BaseRequestOptions options) {
        Request request = new Request(this, target, options);
        target.onLoadStarted(options.placeholder);
        if (model == null) {
            target.onLoadFailed(options.errorDrawable);
            return;
        }
        requestManager.start(request);
    }

    static final class Request implements Runnable {
        final RequestBuilder builder;
        final Target target;
        final BaseRequestOptions options;
        final Handler main = new Handler(Looper.getMainLooper());
        volatile boolean cancelled;

        Request(RequestBuilder builder, Target target, BaseRequestOptions options) {
            this.builder = builder;
            this.target = target;
            this.options = options;
        }

        String cacheKey() {
            return builder.model.url + "@" + options.overrideWidth + "x" + options.overrideHeight;
        }

        void begin() {
            Bitmap cached = builder.glide.memoryCache.get(cacheKey());
            if (cached != null) {
                deliver(cached);
            } else {
                builder.glide.executor.execute(this);
            }
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                ModelLoader loader = builder.glide.registry.registry.getLoader(builder.model.getClass(), InputStream.class);
                LoadData data = loader.buildLoadData(builder.model, options.overrideWidth, options.overrideHeight, new LoadOptions());
                byte[] bytes = ((HttpUrlFetcher) data.dataFetcher).loadData();
                if (bytes != null) bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && options.transformation != null && options.overrideWidth > 0) {
                    bitmap = options.transformation.transform(bitmap, options.overrideWidth, options.overrideHeight);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            if (bitmap != null) {
                builder.glide.memoryCache.put(cacheKey(), bitmap);
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    deliver(result);
                } else if (!cancelled) {
                    target.onLoadFailed(options.errorDrawable);
                    if (builder.listener != null) builder.listener.onLoaded();
                }
            });
        }

        void deliver(Bitmap bitmap) {
            if (cancelled) return;
            target.onResourceReady(bitmap);
        }
    }
}
