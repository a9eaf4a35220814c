/*
 * Holds the source key and fetcher for one load; Preconditions checks each argument before it is
 * stored, so a null argument fails in the constructor.
 */
package app.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.data.DataFetcher;

import load.Key;
import util.Preconditions;

public final class LoadData {

    public final Key key;
    public final List dataFetchers;
    public final DataFetcher dataFetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher)
    {
        // dataFetchers is always this empty list, whatever the caller passes.
        List list = Collections.EMPTY_LIST;
        Preconditions.checkNotNull(sourceKey, "Argument must not be null");
        key = sourceKey;
        Preconditions.checkNotNull(list, "Argument must not be null");
        dataFetchers = list;
        Preconditions.checkNotNull(fetcher, "Argument must not be null");
        dataFetcher = fetcher;
    }
}
