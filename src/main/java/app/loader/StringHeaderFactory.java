/*
 * The app's image fixed header value.
 */
package app.loader;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }
}
