/*
 * Pairs a MultiModelLoaderFactory bound to the given DeviceIdTracker with a LoaderCache created
 * with the argument 1.
 */
package app.loader;

import cache.LoaderCache;
import core.DeviceIdTracker;

public final class RegistryHolder {

    public final LoaderCache pool;
    public final MultiModelLoaderFactory registry;

    public RegistryHolder(DeviceIdTracker deviceIdTracker)
    {
        registry = new MultiModelLoaderFactory(deviceIdTracker);
        pool = new LoaderCache(1);
    }
}
