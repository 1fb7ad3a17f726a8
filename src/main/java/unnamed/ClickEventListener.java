/*
 * Click listener that posts a new event object on the default EventBus: a PlaceholderItem for mode
 * 0 and a SpacerItem for mode 1. The two shared static instances cover both modes, so callers can
 * reuse them instead of allocating one per view.
 */
package unnamed;

import android.view.View;

import app.ui.items.PlaceholderItem;
import app.ui.items.SpacerItem;

public final class ClickEventListener implements View.OnClickListener {
    public final int mode;

    public final static ClickEventListener zeroInstance = new ClickEventListener(0);
    public final static ClickEventListener oneInstance = new ClickEventListener(1);

    public ClickEventListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Posts the event that belongs to this instance's mode on the default event bus
        switch (this.mode) {
            case 0:
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaceholderItem());
                return;
            case 1:
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpacerItem());
                return;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
