/*
 * A single public int that everyone sharing the reference can read and change.
 */
package app.ui;

/** Mutable int holder. */
public final class IntBox {
    public int value;
}
