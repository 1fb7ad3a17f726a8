package unnamed;

import android.view.View;

import app.alert.message.PhoneCallRequest;
import app.fleet.model.Dealer;
import app.client.core.ui.fleet.MyFleetNowViewModel;
import app.dealerinfo.DealerInfoFragment;
import j0.b_2;

/**
 * item must be a DealerInfoFragment in mode 0 and a Dealer in mode 1. Otherwise the click fails
 * with ClassCastException.
 */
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
            // Sets the view model's map mode back to the normal map.
            case 0:
                b_2 viewModel = ((DealerInfoFragment) this.item).viewModel;
                // Delegated property backing the lazy view model
                j0.q.e property = DealerInfoFragment.delegatedProperties[0];
                ((MyFleetNowViewModel) viewModel.getValue())
                        .mapMode.j(MyFleetNowViewModel.MapMode.NORMAL_MAP);
                return;
            case 1:
                String phoneNumber = ((Dealer) this.item).phoneNumber;
                // A dealer with no phone number ends in an exception, so a call request never
                // carries a null number.
                if (phoneNumber == null) {
                    j0.n.c.h.d();
                    throw null;
                }
                m0.b.a.c.b().f(new PhoneCallRequest(phoneNumber));
                return;
            default:
                throw null;
        }
    }
}
