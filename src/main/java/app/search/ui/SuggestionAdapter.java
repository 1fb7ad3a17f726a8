/*
 * List adapter for search suggestions that starts from an empty list and inflates one
 * search_suggestion_item row for each view holder it creates.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends BaseListAdapter {
    /**
     * With bit 1 of the mask set, as the no-argument constructor passes, a new empty ArrayList
     * becomes the starting data and the list argument is not read.
     */
    private static List createItems(List list, int i) {
        List items;
        if ((i & 1) != 0) {
            items = new ArrayList();
        } else {
            items = null;
        }
        if (items != null) {
            return items;
        }
        Intrinsics.checkNotNullParameter(list, "data");
        throw null;
    }

    public SuggestionAdapter() { this(null, 1); }


    public SuggestionAdapter(List list, int i) {
        super(createItems(list, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the view
            // type is not consulted, so every row uses this one layout.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_suggestion_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare\u2026tion_item, parent, false)");
            return new SuggestionViewHolder(v);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }
}
