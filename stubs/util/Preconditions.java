/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package util;
import java.util.List;
import load.Key;


public class Preconditions {
    public static void checkNotNull(com.bumptech.glide.load.data.DataFetcher fetcher, String message) {
    }
    public static void checkNotNull(List list, String message) {
    }
    public static void checkNotNull(Key key, String message) {
    }
}
