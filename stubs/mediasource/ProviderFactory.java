/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package mediasource;
import playback.BufferLoadControl;


public class ProviderFactory {
    public Object value;

    public ProviderFactory(int a0, mediasource.SourceFactory a1) {
        value = a1;
    }
    public ProviderFactory(int a0, playback.BufferLoadControl a1) {
    }
    public ProviderFactory() {
    }
}
