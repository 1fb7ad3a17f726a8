/*
 * List adapter for the closest-dealer screen: it hands a list to the base adapter and builds a
 * DealerViewHolder from the closest_dealer_item layout for each row.
 */
package app.lormetor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClosestDealerAdapter extends BaseListAdapter {
    /**
     * Flags 1 selects a fresh empty list, so the null passed here is never used.
     */
    public ClosestDealerAdapter() { this(null, 1); }

    public ClosestDealerAdapter(List list, int flags) {
        super(resolveData(list, flags));
    }

    // Bit 1 of flags asks for a fresh empty list instead of the given one.
    private static List resolveData(List list, int flags) {
        List data;
        if ((flags & 1) != 0) {
            data = new ArrayList<>();
        } else {
            data = list;
        }
        // With bit 1 clear and a null list, checkNotNullParameter throws NullPointerException:
        // (null, 0) fails, while (null, 1) yields an empty ArrayList.
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        View view = TruckDataUtilsKt.inflate(parent, R.layout.closest_dealer_item, parent, false,
                "LayoutInflater.from(pare\u2026aler_item, parent, false)");
        // The holder keeps the parent's context so it can read unit labels and strings while
        // binding.
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new DealerViewHolder(view, context);
    }
}
