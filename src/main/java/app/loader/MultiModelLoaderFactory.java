/*
 * Keeps entries that each pair a model class, a data class and a factory, and builds loaders from
 * the entries whose classes match a request, in list order. Each factory receives this object, so
 * it can ask for nested loaders while it is being built. activeEntries marks entries whose factory
 * is running, so re-entrant lookups skip them. The methods synchronize on the instance, so a
 * nested call on the same thread can re-enter.
 */
package app.loader;

import com.bumptech.glide.NoModelLoaderAvailableException;
import core.DeviceIdTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class MultiModelLoaderFactory
{

    /**
     * One ListPool shared by every instance; the constructor stores it in listPool.
     */
    public static final ListPool sharedListPool = new ListPool(10);
    /**
     * Returned when nothing matched only because the matching entries were mid-build.
     */
    public static final EmptyLoader emptyLoader = new EmptyLoader(2);
    public final HashSet activeEntries;
    public final DeviceIdTracker context;
    public final ListPool listPool;
    public final ArrayList entries;

    public MultiModelLoaderFactory(DeviceIdTracker deviceIdTracker)
    {
        entries = new ArrayList();
        activeEntries = new HashSet();
        context = deviceIdTracker;
        listPool = sharedListPool;
    }

    public final synchronized ModelLoader getLoader(Class modelClass, Class dataClass)
    {
        try
        {
            ArrayList loaders = new ArrayList();
            Iterator iterator = entries.iterator();
            // Set when any entry is skipped as active, which turns the not-found error into
            // emptyLoader.
            boolean skippedActive = false;
            while (iterator.hasNext())
            {
                Entry entry = (Entry)iterator.next();
                // An entry already being built is skipped to avoid recursion
                if (activeEntries.contains(entry))
                {
                    skippedActive = true;
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass))
                {
                    activeEntries.add(entry);
                    loaders.add(entry.factory.build(this));
                    activeEntries.remove(entry);
                }
            }
            if (loaders.size() > 1)
            {
                return new MultiModelLoader(loaders, context, 2);
            }
            if (loaders.size() == 1)
            {
                return (ModelLoader) loaders.get(0);
            }
            // Example: entry A maps String to InputStream, and its factory calls getLoader(String,
            // InputStream); the inner call skips A and returns emptyLoader rather than throwing.
            if (!skippedActive)
            {
                throw new NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + modelClass
                        + " and data: " + dataClass);
            }
            return emptyLoader;
        }
        catch (Throwable throwable)
        {
            // Clears the whole set, not just one entry; the throwable also unwinds any outer
            // lookups, so no entry stays marked and ignored afterwards.
            activeEntries.clear();
            throw throwable;
        }
    }

    public final synchronized ArrayList getLoaders(Class modelClass)
    {
        try
        {
            ArrayList loaders = new ArrayList();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                Entry entry = (Entry)iterator.next();
                // Unlike getLoader, this ignores the data class and does not report skipped
                // entries, and it returns an empty list when nothing matches.
                if (activeEntries.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass))
                {
                    continue;
                }
                activeEntries.add(entry);
                loaders.add(entry.factory.build(this));
                activeEntries.remove(entry);
            }
            return loaders;
        }
        catch (Throwable throwable)
        {
            activeEntries.clear();
            throw throwable;
        }
    }

    public final synchronized ArrayList getDataClasses(Class modelClass)
    {
        ArrayList dataClasses = new ArrayList();
        Iterator iterator = entries.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Entry entry = (Entry)iterator.next();
            // Lists each data class once, in first-registration order; active entries are not
            // skipped here.
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass))
            {
                dataClasses.add(entry.dataClass);
            }
        } while (true);
        return dataClasses;
    }

}
