/*
 * Row view holder that fills one closest-dealer row from a Journey whose origin is a Truck and
 * whose destination is a Dealer: name, address and phone, plus distance and travel time when
 * present. The call button gets a DealerCallListener for the same journey and is shown only when
 * the dealer has a phone number.
 */
package app.lormetor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Journey;
import app.fleet.model.Dealer;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.alerts.model.UnitSystem;
import app.ui.base.ItemViewHolder;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class DealerViewHolder extends ItemViewHolder {
    public final View view;
    public final Context context;

    @Override
    public void bind(Object o) {
        Journey item = (Journey) o;
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        super.bind(item);
        ImageView callButton = (ImageView) view.findViewById(R.id.bt_call);
        Intrinsics.checkNotNullExpressionValue(callButton, "view.bt_call");
        String phoneNumber = ((Dealer) item.destination).phoneNumber;
        // The button is visible only for a non-null, non-empty number; GONE also frees the
        // button's space in the layout.
        callButton.setVisibility(phoneNumber != null && phoneNumber.length() != 0 ? View.VISIBLE : View.GONE);
        TextView nameView = (TextView) view.findViewById(R.id.tv_dealer_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "view.tv_dealer_name");
        nameView.setText(((Dealer) item.destination).name);
        TextView addressView = (TextView) view.findViewById(R.id.tv_dealer_address);
        Intrinsics.checkNotNullExpressionValue(addressView, "view.tv_dealer_address");
        addressView.setText(((Dealer) item.destination).address);
        TextView phoneView = (TextView) view.findViewById(R.id.tv_dealer_phone);
        Intrinsics.checkNotNullExpressionValue(phoneView, "view.tv_dealer_phone");
        phoneView.setText(((Dealer) item.destination).phoneNumber);
        // arrivalTime is read as a distance in meters: it is divided by 1000 and then converted to
        // the truck's unit system. For example, 12345 becomes 12.345 before conversion and prints
        // with one decimal followed by the unit label.
        Long meters = item.arrivalTime;
        if (meters != null) {
            UnitSystem measurementUnit = ((Truck) item.origin).measurementUnit;
            Float distance = TruckDataUtilsKt.convertDistanceToUnit(measurementUnit, meters.longValue() / 1000.0F);
            TextView distanceView = (TextView) view.findViewById(R.id.tv_journey_distance);
            Intrinsics.checkNotNullExpressionValue(distanceView, "view.tv_journey_distance");
            TruckDataUtilsKt.setFormattedText(
                    new Object[]{distance, TruckDataUtilsKt.getDistanceUnitLabel(measurementUnit, context)}, 2,
                    "%.1f %s", "java.lang.String.format(format, *args)", distanceView);
        }
        // departureTime is read as a duration in seconds: 5430 gives hour 1 (5430 / 3600) and
        // minute 30 (90 % 60), printed zero-padded as 01 and 30 with the hour and minute labels.
        Long seconds = item.departureTime;
        if (seconds != null) {
            long hour = seconds / 3600;
            Long departureTime = item.departureTime;
            if (departureTime == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            long totalSeconds = departureTime;
            long sixty = 60;
            // The modulo keeps minutes within 0..59 because whole hours already sit in hour; hours
            // have no cap, so 360000 seconds prints 100.
            long minute = totalSeconds / sixty % sixty;
            TextView durationView = (TextView) view.findViewById(R.id.tv_journey_duration);
            Intrinsics.checkNotNullExpressionValue(durationView, "view.tv_journey_duration");
            TruckDataUtilsKt.setFormattedText(
                    new Object[]{hour, context.getString(R.string.hours_unit), minute,
                            context.getString(R.string.minutes_unit)}, 4,
                    "%02d%s %02d%s", "java.lang.String.format(format, *args)", durationView);
        }
        ((ImageView) view.findViewById(R.id.bt_call)).setOnClickListener(new DealerCallListener(item));
    }

    /**
     * The view is kept to look up child views on each bind, and the context to read unit labels
     * and strings.
     */
    public DealerViewHolder(View view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }
}
