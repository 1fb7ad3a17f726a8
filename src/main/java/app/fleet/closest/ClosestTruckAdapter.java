/*
 * List adapter for the closest-truck screen. It starts with an empty list and creates a
 * ClosestTruckViewHolder for each row from the closest_truck_item layout. Each holder gets the
 * parent's context, which it uses for colours and strings.
 */
package app.fleet.closest;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClosestTruckAdapter extends BaseListAdapter {
    public ClosestTruckAdapter() { this(null, 1); }

    public ClosestTruckAdapter(List items, int i) {
        // Bit 0 of i selects a fresh empty list; with that bit clear, requireData receives null
        // and throws. The no-argument constructor passes 1, so it starts with an empty list.
        super(requireData((i & 1) != 0 ? new ArrayList() : null));
    }

    // The base adapter must never receive a null list
    private static List requireData(List data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        View view = TruckDataUtilsKt.inflate(parent, R.layout.closest_truck_item, parent, false, "LayoutInflater.from(pare\u2026ruck_item, parent, false)");
        // The holder keeps this context to resolve status colours and unit strings when it binds.
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new ClosestTruckViewHolder(view, context);
    }
}
