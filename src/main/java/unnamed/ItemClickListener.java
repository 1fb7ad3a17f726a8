/*
 * Click listener whose item means something different per mode. For mode 0 it is a
 * DealerInfoFragment whose view model's mapMode is set back to NORMAL_MAP. For mode 1 it is a
 * Dealer whose phone number is posted as a PhoneCallRequest on the default EventBus.
 */
package unnamed;

import android.view.View;

import app.alert.message.PhoneCallRequest;
import app.fleet.model.Dealer;
import app.fleet.map.search.MyFleetNowViewModel;
import app.dealerinfo.DealerInfoFragment;
import kotlin.Lazy;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object item;

    public ItemClickListener(final int mode,
                             final Object item) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((MyFleetNowViewModel) ((DealerInfoFragment) this.item).getViewModel())
                        .mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
                return;
            case 1:
                String phoneNumber = ((Dealer) this.item).phoneNumber;
                // A dealer without a phone number throws a NullPointerException instead of posting
                // a call request.
                if (phoneNumber == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new PhoneCallRequest(phoneNumber));
                return;
            default:
                throw null;
        }
    }
}
