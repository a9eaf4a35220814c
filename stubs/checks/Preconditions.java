/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package checks;

public class Preconditions {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
