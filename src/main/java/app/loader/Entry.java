/*
 * One registry row for MultiModelLoaderFactory: the model class and data class it serves, and the
 * factory that builds its loader.
 */
package app.loader;

public class Entry {
    public Class dataClass;
    public app.loader.ModelLoaderFactory factory;
    public Class modelClass;

    public Entry(Class modelClass, Class dataClass, app.loader.ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
