/*
 * List adapter for points of interest: it hands its starting list to BaseListAdapter and inflates
 * poi_item_layout rows wrapped in PoiViewHolder, which binds each Poi.
 */
package app.poi;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PoiAdapter extends BaseListAdapter {
    /**
     * Returns the list unchanged, or throws naming pois when it is null.
     */
    private static List checkPois(List pois) {
        if (pois != null) {
            return pois;
        }
        Intrinsics.checkNotNullParameter(pois, "pois");
        throw null;
    }

    // Bit 0 of the mask replaces the given list with a new empty one
    public PoiAdapter() { this(null, 1); }

    /**
     * Example: PoiAdapter() passes null with mask 1, so a new empty ArrayList is used; with mask 0
     * the given list is used as is, and a null list throws.
     */
    public PoiAdapter(List pois, int mask) {
        super(checkPois((mask & 1) != 0 ? new ArrayList() : pois));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent throws naming parent. viewType is ignored because every row uses the same
        // layout.
        if (parent != null) {
            View itemView = TruckDataUtilsKt.inflate(parent, R.layout.poi_item_layout, parent, false, "LayoutInflater.from(pare…em_layout, parent, false)");
            return new PoiViewHolder(itemView);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }
}
