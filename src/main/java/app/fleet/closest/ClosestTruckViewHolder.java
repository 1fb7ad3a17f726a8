/*
 * Fills one closest-truck row from a Journey whose origin is a Truck. The row shows the truck
 * name, a status-coloured marker rotated to the truck's heading, the driver's name and remaining
 * driving time, and the journey's distance and duration. Each optional value is checked for null,
 * and its view is written only when the value is present, so a reused row keeps whatever an
 * earlier bind put in a skipped view. Numbers are split and formatted here, with unit labels from
 * string resources and distance conversion from TruckDataUtilsKt.
 */
package app.fleet.closest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alerts.model.UnitSystem;
import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.model.Journey;
import app.ui.base.ItemViewHolder;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ClosestTruckViewHolder extends ItemViewHolder {
    public final View view;
    public final Context context;

    public ClosestTruckViewHolder(View view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void bind(Object o) {
        Journey item = (Journey) o;
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        super.bind(item);
        // The origin is cast to Truck without a check; a journey with any other origin fails with
        // ClassCastException.
        Truck truck = (Truck) item.origin;
        TextView textView = (TextView) this.view.findViewById(R.id.tv_truck_name);
        Intrinsics.checkNotNullExpressionValue(textView, "view.tv_truck_name");
        textView.setText(truck.name);
        ActivityStatus activityStatus = truck.activityStatus;
        if (activityStatus != null) {
            // One colour from the status resource tints the marker icon, the marker background and
            // the arrow, so all three match. When the status is null, none of them is touched.
            int colorFromRes = TruckDataUtilsKt.colorFromRes(this.context, TruckDataUtilsKt.getStatusColorRes(activityStatus));
            ((ImageView) this.view.findViewById(R.id.iv_truck_marker)).setColorFilter(colorFromRes);
            ImageView imageView = (ImageView) this.view.findViewById(R.id.iv_truck_marker);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.iv_truck_marker");
            imageView.setBackgroundTintList(ColorStateList.valueOf(colorFromRes));
            ((ImageView) this.view.findViewById(R.id.iv_arrow)).setColorFilter(colorFromRes);
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.view.findViewById(R.id.layout_truck_marker_arrow);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "view.layout_truck_marker_arrow");
        Float f = truck.orientation;
        // Orientation is used as the rotation in degrees for the marker-and-arrow group. A missing
        // orientation sets it to 0, so a reused row does not keep an old heading.
        relativeLayout.setRotation(f != null ? f.floatValue() : 0.0f);
        Driver driver = truck.currentDriver;
        if (driver != null) {
            TextView textView2 = (TextView) this.view.findViewById(R.id.tv_driver_name);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.tv_driver_name");
            textView2.setText(driver.fullName());
            Integer num = driver.remainingDrivingTime;
            if (num != null) {
                // Splits remainingDrivingTime by 60 into a quotient and a remainder: 135 gives 2
                // and 15, shown as "02" and "15" with the hour and minute unit strings after them.
                int intValue = num.intValue() / 60;
                Integer num2 = driver.remainingDrivingTime;
                if (num2 != null) {
                    int intValue2 = num2.intValue() % 60;
                    TextView textView3 = (TextView) this.view.findViewById(R.id.tv_driving_remaining_time);
                    Intrinsics.checkNotNullExpressionValue(textView3, "view.tv_driving_remaining_time");
                    // %02d pads to two digits but never cuts longer values: 6000 gives 100 and 0,
                    // shown as "100" and "00".
                    TruckDataUtilsKt.setFormattedText(new Object[]{Integer.valueOf(intValue), this.context.getString(R.string.hours_unit), Integer.valueOf(intValue2), this.context.getString(R.string.minutes_unit)}, 4, "%02d%s %02d%s", "java.lang.String.format(format, *args)", textView3);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        // Distance is given in metres and shown in the truck's unit system
        Long l = item.arrivalTime;
        if (l != null) {
            UnitSystem unitSystem = truck.measurementUnit;
            // The value is divided by 1000 before the unit system is applied, so 12345 becomes
            // 12.345 first. The %.1f format then keeps one decimal of the converted figure.
            Float convertDistanceToUnit = TruckDataUtilsKt.convertDistanceToUnit(unitSystem, l.longValue() / 1000.0f);
            TextView textView4 = (TextView) this.view.findViewById(R.id.tv_journey_distance);
            Intrinsics.checkNotNullExpressionValue(textView4, "view.tv_journey_distance");
            TruckDataUtilsKt.setFormattedText(new Object[]{convertDistanceToUnit, TruckDataUtilsKt.getDistanceUnitLabel(unitSystem, this.context)}, 2, "%.1f %s", "java.lang.String.format(format, *args)", textView4);
        }
        // Duration is given in seconds
        Long l2 = item.departureTime;
        if (l2 != null) {
            // Hours are the whole hours of the seconds value, and minutes are the remainder within
            // the hour. For 5430 s: 5430/3600 = 1 h, 5430/60 = 90, and 90 % 60 = 30 min. Hours are
            // not capped, so 90000 s gives 25 h.
            long longValue = l2.longValue() / 3600;
            Long l3 = item.departureTime;
            if (l3 != null) {
                long seconds = l3.longValue();
                long sixty = 60;
                long minutes = seconds / sixty % sixty;
                TextView textView5 = (TextView) this.view.findViewById(R.id.tv_journey_duration);
                Intrinsics.checkNotNullExpressionValue(textView5, "view.tv_journey_duration");
                TruckDataUtilsKt.setFormattedText(new Object[]{Long.valueOf(longValue), this.context.getString(R.string.hours_unit), Long.valueOf(minutes), this.context.getString(R.string.minutes_unit)}, 4, "%02d%s %02d%s", "java.lang.String.format(format, *args)", textView5);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
