/*
 * Click handler for a row's show-position button. It posts a PoiItem wrapping its Poi on the
 * default EventBus, so any PoiItem subscriber can react without a reference to the list.
 */
package app.poi;

import android.view.View;

import app.fleet.model.Poi;
import app.ui.items.PoiItem;

public final class PoiPositionClickListener  implements View.OnClickListener
{
    public final Poi poi;

    public PoiPositionClickListener(final Poi poi) {
        this.poi = poi;
    }

    @Override
    public final void onClick(final View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PoiItem(this.poi));
    }
}
