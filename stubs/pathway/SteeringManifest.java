/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package pathway;
import collect.FixedList;


public class SteeringManifest {
    public FixedList clones;
    public Object config;
}
