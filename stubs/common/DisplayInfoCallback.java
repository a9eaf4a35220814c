/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package common;

public class DisplayInfoCallback extends android.telephony.TelephonyCallback {
    public DisplayInfoCallback(NetworkTypeMonitor monitor) {
    }
    public DisplayInfoCallback() {
    }
}
