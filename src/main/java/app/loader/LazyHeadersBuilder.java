/*
 * The app's image header builder: header name to its list of values.
 */
package app.loader;

import java.util.HashMap;
import java.util.Map;

public final class LazyHeadersBuilder {
    public Map headers = new HashMap();
    public boolean copyOnModify = true;
}
