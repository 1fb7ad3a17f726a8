/*
 * Flattens a map of groups into a single row list, with each key followed by its values, and shows
 * keys as section headers and values as alert-setting rows. The row type depends only on whether a
 * row has the same class as the first row. Keys and values therefore need different classes.
 */
package app.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fleet.model.TruckDataUtilsKt;
import app.ui.keyboard.AlertSettingViewHolder;
import app.ui.keyboard.SectionHeaderViewHolder;

import com.daldator.optifleet.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class GroupedAdapter<K, V> extends RecyclerView.Adapter {
    /**
     * Holds keys and values mixed together, in the map's iteration order.
     */
    public List<Object> items = new ArrayList();

    public GroupedAdapter(Map<K, ? extends List<? extends V>> map) {
        setGroups(map);
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    // 0 for items of the same class as the first item (section headers), 1 otherwise
    @Override
    public int getItemViewType(int n) {
        // For keys given as Strings, with values of another class, the rows ["A", a1, a2, "B", b1]
        // give view types 0, 1, 1, 0, 1.
        return Intrinsics.areEqual(this.items.get(n).getClass(), CollectionsKt.first(this.items).getClass()) ^ true ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        if (itemViewHolder == null) {
            Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
            throw null;
        }
        // Value rows have their click handlers cleared before binding, so they do not respond to
        // clicks.
        if (getItemViewType(n) == 1) {
            itemViewHolder.clickListener = null;
            itemViewHolder.longClickListener = null;
        }
        itemViewHolder.bind(this.items.get(n));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // Type 0 gets the section header layout, and any other type gets the alert item layout.
        if (n == 0) {
            return new SectionHeaderViewHolder(TruckDataUtilsKt.inflate(viewGroup, R.layout.settings_section_view, viewGroup, false, "LayoutInflater.from(pare…tion_view, parent, false)"));
        }
        return new AlertSettingViewHolder(TruckDataUtilsKt.inflate(viewGroup, R.layout.settings_alert_item_layout, viewGroup, false, "LayoutInflater.from(pare…em_layout, parent, false)"));
    }

    /**
     * Rebuilds the row list from the map. It does not notify observers itself.
     */
    public final void setGroups(Map<K, ? extends List<? extends V>> map) {
        this.items.clear();
        Iterator<?> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            K key = (K)entry.getKey();
            List list = (List)entry.getValue();

            // Each key is added just before its values, which puts every header directly above its
            // group.
            this.items.add(key);
            List itemsList = this.items;

            itemsList.addAll(list);
        }
    }
}
