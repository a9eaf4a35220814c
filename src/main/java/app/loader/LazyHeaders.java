/*
 * The app's image request headers, built from header name to value list.
 */
package app.loader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders {
    public final Map<String, List<StringHeaderFactory>> headers;

    public LazyHeaders(Map headers) {
        this.headers = headers;
    }

    /** Each header's values joined with commas. */
    public Map<String, String> values() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<StringHeaderFactory>> entry : headers.entrySet()) {
            List<String> parts = new ArrayList<>();
            for (StringHeaderFactory factory : entry.getValue()) parts.add(factory.value);
            out.put(entry.getKey(), String.join(",", parts));
        }
        return out;
    }
}
