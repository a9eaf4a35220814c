/*
 * Builds one ModelLoader, given the MultiModelLoaderFactory doing the lookup so the factory can
 * request nested loaders.
 */
package app.loader;

public interface ModelLoaderFactory {

    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
