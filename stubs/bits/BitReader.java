/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package bits;

public class BitReader {
    public boolean bitsLeft() {
        return false;
    }
    public <R> R readBits(int a0) {
        return null;
    }
    public <R> R readBoolean() {
        return null;
    }
    public void skipBits(int a0) {
    }
    public void skipBit() {
    }
}
