/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playback;
import com.bumptech.glide.manager.RenderersSetup;
import mediasource.ProviderFactory;
import tv.lansator.app.MainActivity;


public class PlayerBuilder {
    public boolean built;
    public ProviderFactory loadControl;
    public ProviderFactory mediaSourceFactory;
    public PlayerBuilder(MainActivity activity, RenderersSetup renderersSetup) {
    }
    public PlayerBuilder() {
    }
}
