/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package media;

public class FormatHolder {
    public Object format;
    public FormatHolder(FormatBuilder builder) {
    }
    public FormatHolder() {
    }
}
