/*
 * Forwards a click on a legend row's filter button to the holder's click callback, passing along
 * the legend item that row was bound with.
 */
package legend;

import android.view.View;

import melbetro.LegendItem;

import kotlin.jvm.functions.Function1;

public final class LegendFilterClickListener implements View.OnClickListener {
    public final LegendViewHolder viewHolder;
    public final LegendItem legendItem;

    public LegendFilterClickListener(LegendViewHolder legendViewHolder, LegendItem legendItem) {
        this.viewHolder = legendViewHolder;
        this.legendItem = legendItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one set after binding still fires; if none is
        // set, the click is ignored.
        Function1 clickListener = this.viewHolder.clickListener;
        if (clickListener != null) {
            clickListener.invoke(this.legendItem);
        }
    }
}
