/*
 * Immutable channel record. The two-argument constructor uses an empty logo URL, which prefetching
 * skips. searchName is the name lowercased with Locale.ROOT, so matching ignores the device
 * locale. name must be non-null.
 */
package app.ui;

import java.util.Locale;

public final class ChannelItem {
    public final String id;
    public final String name;
    public final String logoUrl;
    public final String searchName;

    public ChannelItem(String id, String name) {
        this(id, name, "");
    }

    public ChannelItem(String id, String name, String logoUrl) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.searchName = name.toLowerCase(Locale.ROOT);
    }
}
