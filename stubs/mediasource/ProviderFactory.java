/*
 * Stand-in for the media player's supplier of a media source factory: it hands on the value it
 * is given.
 */
package mediasource;
import playback.BufferLoadControl;


public class ProviderFactory {
    public Object value;

    public ProviderFactory(int kind, SourceFactory sourceFactory) {
        value = sourceFactory;
    }
    public ProviderFactory(int kind, BufferLoadControl loadControl) {
    }
    public ProviderFactory() {
    }
}
