/*
 * Base row holder that forwards clicks and long clicks on the row to the optional handler fields,
 * passing the bound item. A null item throws.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public Function1<? super T, Unit> clickListener;
    public Function1<? super T, Unit> longClickListener;

    public ItemViewHolder(View view) { super(view); }

    public void bind(final T item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override public final void onClick(final View view) {
                // The field is read when the click happens, so a handler set after bind still
                // takes effect, and a null handler ignores the click.
                final Function1<? super T, Unit> listener = ItemViewHolder.this.clickListener;
                if (listener != null) {
                    final Unit result = listener.invoke(item);
                }
            }
        });
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override public final boolean onLongClick(final View view) {
                final Function1<? super T, Unit> listener = ItemViewHolder.this.longClickListener;
                if (listener != null) {
                    final Unit result = listener.invoke(item);
                }
                // The long click is always reported as handled, even when no handler is set.
                return true;
            }
        });
    }
}
