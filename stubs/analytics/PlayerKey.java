/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package analytics;

public class PlayerKey {
    public static final analytics.PlayerKey UNSET = new PlayerKey();
    public String name = "";
}
