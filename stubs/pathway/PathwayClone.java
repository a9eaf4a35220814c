/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package pathway;

public class PathwayClone {
    public boolean baseId;
    public String id;
    public UriReplacement replacement;
}
