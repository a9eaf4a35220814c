/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package player;
import source.StreamSource;


public class SourceHolder {
    public Object mediaSource;
    public Object uid;
    public SourceHolder(source.StreamSource a0, java.lang.Object a1) {
        mediaSource = a0;
        uid = new Object();
    }
    public SourceHolder() {
    }
}
