/*
 * Holds one batch of items plus a flag saying whether more remain; neither value is checked for
 * null.
 */
package app.model;

import java.util.List;

public final class ListResult<T> {
    public List<T> items;
    public boolean hasMore;

    public ListResult(List<T> list, boolean z) {
        this.items = list;
        this.hasMore = z;
    }
}
