/*
 * Draws one truck's map marker from truck_marker_layout. bindTruck colours the marker by activity
 * status, picks the normal or pressed colour scheme, and rotates or hides a direction arrow
 * according to orientation. Child views come from findCachedView, which keeps a lazily created
 * id-to-view map over this view's own children. bindTruck can be called again on the same instance
 * to restyle it.
 */
package app.ui.map.marker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TruckMarkerView extends RelativeLayout {
    /**
     * Id-to-view map filled by findCachedView. This class never clears it, because the children
     * stay under this view.
     */
    public HashMap markerCache;

    public TruckMarkerView(Context context) {
        super(context);
        if (context != null) {
            // Inflating with this as root attaches the layout's children under this
            // RelativeLayout, where findViewById can reach them.
            inflate(getContext(), R.layout.truck_marker_layout, this);
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    public final void bindTruck(Truck truck, boolean pressed) {
        if (truck != null) {
            // With a null status all colouring is skipped, and the views keep the styling from the
            // previous bind.
            ActivityStatus status = truck.activityStatus;
            if (status != null) {
                ((ImageView) findCachedView(R.id.iv_truck_marker)).setImageResource(R.drawable.ic_truck_black);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The status maps to a colour resource and then to a colour int. This one colour
                // feeds the arrow filter, the circle background, and the marker icon or its
                // background.
                int color = TruckDataUtilsKt.colorFromRes(context, TruckDataUtilsKt.getStatusColorRes(status));
                ((ImageView) findCachedView(R.id.iv_arrow)).setColorFilter(color);
                ImageView iv_circle = (ImageView) findCachedView(R.id.iv_circle);
                Intrinsics.checkNotNullExpressionValue(iv_circle, "iv_circle");
                iv_circle.setBackgroundTintList(ColorStateList.valueOf(color));
                // A pressed marker swaps the colours: white icon on a status-coloured background.
                if (pressed) {
                    ImageView iv_truck_marker2 = (ImageView) findCachedView(R.id.iv_truck_marker);
                    Context context2 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    iv_truck_marker2.setColorFilter(TruckDataUtilsKt.colorFromRes(context2, R.color.white));
                    ImageView iv_truck_marker3 = (ImageView) findCachedView(R.id.iv_truck_marker);
                    Intrinsics.checkNotNullExpressionValue(iv_truck_marker3, "iv_truck_marker");
                    iv_truck_marker3.setBackgroundTintList(ColorStateList.valueOf(color));
                } else {
                    ((ImageView) findCachedView(R.id.iv_truck_marker)).setColorFilter(color);
                    ImageView iv_truck_marker4 = (ImageView) findCachedView(R.id.iv_truck_marker);
                    Intrinsics.checkNotNullExpressionValue(iv_truck_marker4, "iv_truck_marker");
                    Context context3 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    iv_truck_marker4.setBackgroundTintList(ColorStateList.valueOf(TruckDataUtilsKt.colorFromRes(context3, R.color.white)));
                }
            }
            // With an orientation, the arrow container is shown and rotated by that many degrees
            // clockwise, so 90 turns it a quarter turn to the right. Without one it is set to GONE
            // and takes no space.
            Float orientation = truck.orientation;
            if (orientation != null) {
                float rotation = orientation.floatValue();
                RelativeLayout layout_truck_marker_arrow = (RelativeLayout) findCachedView(R.id.layout_truck_marker_arrow);
                Intrinsics.checkNotNullExpressionValue(layout_truck_marker_arrow, "layout_truck_marker_arrow");
                layout_truck_marker_arrow.setVisibility(View.VISIBLE);
                RelativeLayout layout_truck_marker_arrow2 = (RelativeLayout) findCachedView(R.id.layout_truck_marker_arrow);
                Intrinsics.checkNotNullExpressionValue(layout_truck_marker_arrow2, "layout_truck_marker_arrow");
                layout_truck_marker_arrow2.setRotation(rotation);
                return;
            }
            RelativeLayout layout_truck_marker_arrow3 = (RelativeLayout) findCachedView(R.id.layout_truck_marker_arrow);
            Intrinsics.checkNotNullExpressionValue(layout_truck_marker_arrow3, "layout_truck_marker_arrow");
            layout_truck_marker_arrow3.setVisibility(View.GONE);
            return;
        }
        Intrinsics.checkNotNullParameter(truck, "truck");
        throw null;
    }

    /**
     * On a miss, the findViewById result is stored even when null. A stored null reads back as a
     * miss, so that id is searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.markerCache == null) {
            this.markerCache = new HashMap();
        }
        View view = (View) this.markerCache.get(Integer.valueOf(i));
        if (view == null) {
            View foundView = findViewById(i);
            this.markerCache.put(Integer.valueOf(i), foundView);
            return foundView;
        }
        return view;
    }
}
