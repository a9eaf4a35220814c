/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package media;
import java.util.HashSet;


public class LibraryInfo {
    public static HashSet modules;
    public static String registeredModules;
}
