/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package collections;

import java.util.Collections;
import java.util.List;

public class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();
}
