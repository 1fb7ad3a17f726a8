/*
 * Binds one legend row: the status colour tints both layers of the marker icon, the label is
 * chosen from the activity status, the value text shows the item's legendIndex, and the filter
 * button gets a listener that reports this item back through the holder's callback. An item that
 * is not a LegendItem fails the cast, and a null item or a null status ends in an exception.
 */
package legend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.ItemViewHolder;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import melbetro.LegendItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LegendViewHolder extends ItemViewHolder {
    public final Context context;
    public final View itemView;

    public LegendViewHolder(View view, Context context) {
        super(view);
        this.itemView = view;
        this.context = context;
    }

    @Override
    public void bind(Object item) {
        LegendItem legendItem = (LegendItem) item;
        if (legendItem != null) {
            super.bind(legendItem);
            // Stroke and fill get the same tint, so the icon shows a single status colour.
            ImageView strokeView = (ImageView) this.itemView.findViewById(R.id.icon_stroke);
            Intrinsics.checkNotNullExpressionValue(strokeView, "view.icon_stroke");
            strokeView.setBackgroundTintList(TruckDataUtilsKt.colorStateListFromRes(this.context, TruckDataUtilsKt.getStatusColorRes(legendItem.status)));
            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.icon_fill);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.icon_fill");
            imageView.setBackgroundTintList(TruckDataUtilsKt.colorStateListFromRes(this.context, TruckDataUtilsKt.getStatusColorRes(legendItem.status)));
            TextView textView = (TextView) this.itemView.findViewById(R.id.tv_legend_label);
            ActivityStatus activityStatus = legendItem.status;
            if (activityStatus != null) {
                // Labels follow ActivityStatus declaration order, with 0 as waiting through 5 as
                // offline since midnight; reordering the enum changes which label each status
                // gets, and a seventh constant throws NoWhenBranchMatchedException.
                int ordinal = activityStatus.ordinal();
                int i;
                if (ordinal == 0) {
                    i = R.string.legend_waiting;
                } else if (ordinal == 1) {
                    i = R.string.legend_resting;
                } else if (ordinal == 2) {
                    i = R.string.legend_working;
                } else if (ordinal == 3) {
                    i = R.string.legend_driving;
                } else if (ordinal == 4) {
                    i = R.string.legend_offline;
                } else if (ordinal == 5) {
                    i = R.string.legend_offline_since_midnight;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                textView.setText(i);
                TextView valueView = (TextView) this.itemView.findViewById(R.id.tv_legend_value);
                Intrinsics.checkNotNullExpressionValue(valueView, "view.tv_legend_value");
                valueView.setText(String.valueOf(legendItem.legendIndex));
                ((ImageView) this.itemView.findViewById(R.id.bt_legend_filter)).setOnClickListener(new LegendFilterClickListener(this, legendItem));
                return;
            }
            // A null status is rejected here, after both icon layers were already tinted.
            Intrinsics.checkNotNullParameter(null, "$this$labelRes");
            throw null;
        }
        Intrinsics.checkNotNullParameter(item, "item");
        throw null;
    }
}
