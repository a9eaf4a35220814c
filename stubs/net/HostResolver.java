/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package net;

import java.util.List;

public interface HostResolver {
    List resolve(String hostname);
}
