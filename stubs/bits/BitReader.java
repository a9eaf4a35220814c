/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package bits;

public class BitReader {
    public int bitsLeft() {
        return 0;
    }
    public int readBits(int count) {
        return 0;
    }
    public boolean readBoolean() {
        return false;
    }
    public void skipBits(int count) {
    }
    public void skipBit() {
    }
}
