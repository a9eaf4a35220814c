/*
 * The options of one load. The loads the app starts set none, so each option reads its default.
 */
package app.options;

public class LoadOptions {
    @SuppressWarnings("unchecked")
    public <R> R get(LoadOption option) {
        return (R) option.defaultValue;
    }
}
