/*
 * List adapter for the fleet statistics legend: it stores the item list in the base adapter and
 * creates a LegendViewHolder from the melbetro_legend_item layout for each row.
 */
package melbetro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import legend.LegendViewHolder;
import app.ui.base.BaseListAdapter;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LegendAdapter extends BaseListAdapter {
    public LegendAdapter(List list, int flags) {
        super(resolveObjectList(list, flags));
    }

    // Bit 1 of flags asks for a fresh empty list instead of the given one.
    private static List resolveObjectList(List list, int flags) {
        List objectList;
        if ((flags & 1) != 0) {
            objectList = new ArrayList<>();
        } else {
            objectList = list;
        }
        // With bit 1 clear, a null list throws NullPointerException from checkNotNullParameter;
        // FleetStatFragment passes (null, 1), gets an empty ArrayList and replaces it later.
        if (objectList == null) {
            Intrinsics.checkNotNullParameter(objectList, "objectList");
            throw null;
        }
        return objectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        View view = TruckDataUtilsKt.inflate(parent, R.layout.melbetro_legend_item, parent, false,
                "LayoutInflater.from(pare\u2026gend_item, parent, false)");
        // The holder is given the parent's context alongside the inflated row.
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new LegendViewHolder(view, context);
    }
}
