/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package collect;
import android.net.Uri;


public class FixedListBuilder {
    public FixedListBuilder(int capacity) {
    }
    public FixedListBuilder() {
    }
    public void add(Uri uri) {
    }
    public <R> R build() {
        return null;
    }
}
