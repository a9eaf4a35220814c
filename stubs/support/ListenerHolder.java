/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package support;
import media.FlagSet;


public class ListenerHolder {
    public FlagSet flags;
    public Object listener;
    public boolean needsIterationFinishedEvent;
    public boolean released;
}
