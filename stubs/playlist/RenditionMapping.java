/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playlist;
import java.util.HashMap;


public class RenditionMapping {
    public Rendition rendition;
    public HashMap urisByPathway;
}
