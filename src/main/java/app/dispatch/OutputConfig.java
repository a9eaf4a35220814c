/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;

public class OutputConfig {
    public Object bufferInfo;
    public int bytesPerFrame;
}
