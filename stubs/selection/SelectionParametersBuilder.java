/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package selection;

public class SelectionParametersBuilder {
    public SelectionParametersBuilder(SelectionParameters parameters) {
    }
    public SelectionParametersBuilder() {
    }
    public <R> R build() {
        return null;
    }
    public void clear() {
    }
}
