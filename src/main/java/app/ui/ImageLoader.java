/*
 * Builds and starts Glide image requests for ImageItems at a fixed override size. buildRequest
 * turns a URL into a Drawable request with its own User-Agent header, fit-centre downsampling, the
 * size override and GIF animation disabled. loadInto adds priority, placeholders and an
 * ImageLoadTask, then picks a transformation from the ImageView scale type and a target variant
 * from the transcode class. The handler, expiry map and TTL are shared with ImageLoadTask, which
 * records when each loaded key expires.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.loader.GlideUrl;
import app.loader.LazyHeaders;
import app.loader.LazyHeadersBuilder;
import app.loader.StringHeaderFactory;

import bitmap.CenterCrop;
import bitmap.CenterInside;
import bitmap.DownsampleStrategy;
import bitmap.FitCenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import engine.DiskCacheStrategy;
import gif.GifOptions;
import glideutil.Preconditions;
import glideutil.Util;
import android.util.ArrayMap;
import request.BaseRequestOptions;
import target.ImageTarget;
import target.Target;

import tv.lansator.app.MainActivity;

public final class ImageLoader {
    /**
     * One-minute expiry that ImageLoadTask adds to elapsedRealtime for each loaded key.
     */
    static final long TTL_MS = 60_000L;
    public final MainActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList pending = new ArrayList();
    public final ArrayMap failedUntil = new ArrayMap();
    public final int width;
    public final int height;
    public String lastUrl = "";
    public boolean enabled = true;
    public boolean started;

    public ImageLoader(MainActivity activity, boolean compact) {
        this.activity = activity;
        // Compact mode doubles the override size to 256x192 instead of 128x96; both sizes are 4:3.
        width = compact ? 256 : 128;
        height = compact ? 192 : 96;
    }

    /**
     * Clears every collected target through Glide, then empties the list and resets lastUrl to
     * empty.
     */
    public final void clearPending() {
        for (int i = 0; i < pending.size(); i++) {
            Glide.with(activity).clear((Target) pending.get(i));
        }
        pending.clear();
        lastUrl = "";
    }

    public final RequestBuilder buildRequest(String imageUrl) {
        GlideUrl glideUrl;
        // An empty URL yields a null model instead of a GlideUrl, so no header map is built for
        // it.
        if (imageUrl.isEmpty()) {
            glideUrl = null;
        } else {
            LazyHeadersBuilder headersBuilder = new LazyHeadersBuilder();
            StringHeaderFactory userAgent = new StringHeaderFactory("StreamHub/2.0.4 (Android)");
            // Header lists are copied before the User-Agent entry is replaced
            HashMap copy = new HashMap<>(headersBuilder.headers.size());
            for (Map.Entry entry : (Set<Map.Entry>) headersBuilder.headers.entrySet()) {
                // Each value list is copied as well, so clearing the User-Agent list below cannot
                // change lists held by the builder's original map.
                copy.put(entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
            }
            headersBuilder.headers = copy;
            List values = (List) copy.get("User-Agent");
            if (values == null) {
                values = new ArrayList<>();
                headersBuilder.headers.put("User-Agent", values);
            }
            // Clearing before adding leaves exactly one User-Agent value, whether or not one
            // existed before.
            values.clear();
            values.add(userAgent);
            if (headersBuilder.copyOnModify) {
                headersBuilder.copyOnModify = false;
            }
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders(headersBuilder.headers));
        }
        RequestManager requestManager = Glide.with(activity);
        BaseRequestOptions options = new RequestBuilder(requestManager.glide, requestManager, Drawable.class,
                requestManager.context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        BaseRequestOptions sized = options
                .scaleOnlyTransform(DownsampleStrategy.FIT_CENTER, new FitCenter(), true)
                .override(width, height);
        // Only the first frame of an animated image is shown.
        return (RequestBuilder) sized.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
    }

    public final void loadInto(ImageView imageView, ImageItem item, Drawable placeholder, int mode) {
        BaseRequestOptions prioritized = buildRequest(item.key).priority(Priority.HIGH);
        RequestBuilder request = ((RequestBuilder) ((RequestBuilder) (placeholder != null
                ? ((RequestBuilder) prioritized.placeholder(placeholder)).error(placeholder)
                : ((RequestBuilder) prioritized.noPlaceholder()).noErrorDrawable())).lock())
                .listener(new ImageLoadTask(this, item, mode, imageView));
        // Runs after the request is assembled but before the view is read; a call from a
        // background thread fails here.
        Util.assertMainThread();
        Preconditions.checkNotNull(imageView);
        // 2048 marks an explicit transformation; without one the scale type picks it
        BaseRequestOptions options = request;
        if (!BaseRequestOptions.isSet(request.fields, 2048) && imageView.getScaleType() != null) {
            // Each branch works on a clone, so request keeps its own options. CENTER_INSIDE and
            // FIT_XY both get CenterInside, and other scale types such as CENTER or MATRIX keep
            // the request unchanged.
            options = switch (imageView.getScaleType()) {
                case CENTER_CROP -> request.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                case FIT_CENTER, FIT_START, FIT_END ->
                        request.clone().scaleOnlyTransform(DownsampleStrategy.FIT_CENTER, new FitCenter(), false);
                case CENTER_INSIDE ->
                        request.clone().scaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), false);
                case FIT_XY ->
                        request.clone().scaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), false);
                default -> request;
            };
        }
        Class transcodeClass = request.transcodeClass;
        ImageTarget target;
        // A Bitmap transcode class gets target variant 0 and any Drawable subtype gets variant 1;
        // any other class is rejected before a target is built.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new ImageTarget(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new ImageTarget(imageView, 1);
        }
        request.into(target, options);
    }
}
