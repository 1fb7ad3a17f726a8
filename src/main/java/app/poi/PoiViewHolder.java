/*
 * View holder for one poi_item_layout row. bind fills the name and description from a Poi and sets
 * the show-position button to post that Poi through PoiPositionClickListener.
 */
package app.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fleet.model.Poi;
import app.ui.base.ItemViewHolder;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PoiViewHolder extends ItemViewHolder {
    /**
     * Root view of the row, kept so each bind can look up its child views by id.
     */
    public final View view;

    public PoiViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    @Override
    public void bind( Object obj) {
        Poi poi = (Poi) obj;
        if (poi != null) {
            // The base bind runs first, before this row's own views are filled.
            super.bind( poi);
            TextView textView = (TextView) this.view.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "view.tv_name");
            textView.setText(poi.name);
            TextView textView2 = (TextView) this.view.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.tv_description");
            textView2.setText(poi.description);
            ((ImageView) this.view.findViewById(R.id.bt_show_position)).setOnClickListener(new PoiPositionClickListener(poi));
            return;
        }
        // A null item throws naming item before any view is touched, so a row is never left partly
        // bound.
        Intrinsics.checkNotNullParameter((Object) null, "item");
        throw null;
    }
}
