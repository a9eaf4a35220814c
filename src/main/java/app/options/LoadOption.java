/*
 * A named load option with the value it has when a load sets none.
 */
package app.options;

public class LoadOption {
    public final Object defaultValue;
    public final String key;

    private LoadOption(Object defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static LoadOption create(int defaultValue, String key) {
        return new LoadOption(defaultValue, key);
    }
}
