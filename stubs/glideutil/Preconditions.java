/*
 * Stand-in for the image loader's argument check.
 */
package glideutil;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        return value;
    }
}
