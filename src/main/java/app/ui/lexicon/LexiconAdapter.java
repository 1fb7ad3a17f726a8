/*
 * List adapter for the legend screen. It starts with an empty list and builds a LexiconViewHolder
 * from lexicon_item_layout for each row; the fragment later replaces the items field and notifies
 * the adapter.
 */
package app.ui.lexicon;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LexiconAdapter extends BaseListAdapter {
    // Only the default empty list is supported; the list argument is not used.
    public LexiconAdapter(List list, int defaults) {
        // With bit 1 of defaults set, an empty ArrayList is passed to the base class. With it
        // clear, requireList receives null and throws.
        super(requireList((defaults & 1) != 0 ? new ArrayList() : null));
    }

    private static List requireList(List list) {
        if (list != null) {
            return list;
        }
        // checkNotNullParameter throws on null, so the base class is not constructed with a null
        // list.
        Intrinsics.checkNotNullParameter(list, "list");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = TruckDataUtilsKt.inflate(viewGroup, R.layout.lexicon_item_layout, viewGroup, false, "LayoutInflater.from(pare…em_layout, parent, false)");
            return new LexiconViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }
}
