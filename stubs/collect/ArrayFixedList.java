/*
 * Stand-in for the media player (a renderer and device, not rebuilt): only the members the app
 * calls, enough to take a stream, open its URL and report states to the app.
 */
package collect;

public class ArrayFixedList {
    public final Object[] items;
    public int count;

    ArrayFixedList(Object... items) {
        this.items = items;
        this.count = items.length;
    }

    @SuppressWarnings("unchecked")
    public <R> R get(int index) {
        return (R) items[index];
    }
}
