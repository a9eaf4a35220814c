/*
 * Stand-in for the media player's supplier of a media source factory: it hands on the value it
 * is given.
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
