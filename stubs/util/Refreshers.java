/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package util;

public class Refreshers {
    public Refresher first;
    public Refresher fourth;
    public Refresher second;
    public Refresher third;
}
