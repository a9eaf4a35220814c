/*
 * Stand-in for the media player's analytics player key; UNSET is the one value the app uses.
 */
package analytics;

public class PlayerKey {
    public static final PlayerKey UNSET = new PlayerKey();
    public String name = "";
}
