/*
 * Stand-in for the image loader's request options: size override, transformation, priority,
 * placeholder and error drawables. Each setter changes this object and returns it.
 */
package request;

import android.graphics.drawable.Drawable;

import bitmap.Transformation;
import com.bumptech.glide.Priority;

public class BaseRequestOptions implements Cloneable {
    public int fields;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Transformation transformation;
    public Priority priority = Priority.NORMAL;
    public Drawable placeholder;
    public Drawable errorDrawable;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /**
     * The strategy is dropped here, as are the option and value in set; Glide stores both on the
     * options.
     */
    public BaseRequestOptions diskCacheStrategy(Object strategy) {
        return this;
    }

    public BaseRequestOptions scaleOnlyTransform(Object strategy, Transformation transformation, boolean required) {
        return optionalTransform(strategy, transformation);
    }

    public BaseRequestOptions optionalTransform(Object strategy, Transformation transformation) {
        this.transformation = transformation;
        fields |= 2048;
        return this;
    }

    public BaseRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public BaseRequestOptions set(Object option, Object value) {
        return this;
    }

    public BaseRequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** Placeholder drawable. */
    public BaseRequestOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** Error drawable. */
    public BaseRequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /** No placeholder. */
    public BaseRequestOptions noPlaceholder() {
        placeholder = null;
        return this;
    }

    /** No error drawable. */
    public BaseRequestOptions noErrorDrawable() {
        errorDrawable = null;
        return this;
    }

    /** Keeps the options as they are (no further change). */
    public BaseRequestOptions lock() {
        // Sets no lock, so setters still change this object afterward, whereas Glide marks the
        // options locked so that any further change throws IllegalStateException.
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
