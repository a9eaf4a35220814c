/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package common;
import state.StateHolder;


public class StateNotifier {
    public StateNotifier(StateHolder holder, Object value, int kind) {
    }
    public StateNotifier() {
    }
}
