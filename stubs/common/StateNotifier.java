/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package common;
import state.StateHolder;


public class StateNotifier {
    public StateNotifier(state.StateHolder a0, java.lang.Object a1, int a2) {
    }
    public StateNotifier() {
    }
}
