/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public class ArrayCollection extends AbstractCollection<Object> {
    public final Object[] values;

    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
