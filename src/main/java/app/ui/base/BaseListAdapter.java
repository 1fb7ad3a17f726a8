/*
 * Base RecyclerView adapter over a list of items. It binds each row to its item and passes the
 * adapter's click handler to every holder.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    public Function1<? super T, Unit> itemClickListener;
    /**
     * The constructor replaces this initial list with the list it is given.
     */
    public List<? extends T> items = new ArrayList<>();

    public BaseListAdapter(List<? extends T> list) {
        this.items = list;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // Every holder this adapter creates must be an ItemViewHolder, or this cast fails.
        final ItemViewHolder<T> itemViewHolder = (ItemViewHolder<T>)viewHolder;
        if (itemViewHolder == null) {
            Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
            throw null;
        }
        itemViewHolder.bind(this.items.get(n));
        // Assigning the handlers after bind still works, because bind's listeners read these
        // fields when a click happens.
        itemViewHolder.clickListener = this.itemClickListener;
        // Long-click handling is always cleared for these rows.
        itemViewHolder.longClickListener = null;
    }
}
