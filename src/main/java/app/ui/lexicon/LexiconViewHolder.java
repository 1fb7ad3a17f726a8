/*
 * Binds one LexiconItem to a row: it sets the description text and the left icon, then applies
 * either a colour filter or none. Rows are recycled, so the else branch removes a filter left over
 * from a tinted item shown earlier in the same view.
 */
package app.ui.lexicon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.ItemViewHolder;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class LexiconViewHolder extends ItemViewHolder {
    /**
     * Same view that is passed to the base holder, kept for the findViewById calls in bind.
     */
    public final View itemView;

    @Override
    public void bind(Object obj) {
        LexiconItem lexiconItem = (LexiconItem) obj;
        if (lexiconItem != null) {
            super.bind(lexiconItem);
            TextView tv_description = (TextView) this.itemView.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(tv_description, "view.tv_description");
            tv_description.setText(lexiconItem.description);
            ((ImageView) this.itemView.findViewById(R.id.iv_left)).setImageResource(lexiconItem.iconRes);
            // Zero is the untinted marker, so a colour int of exactly 0 (fully transparent black)
            // would also be shown without a filter.
            if (lexiconItem.tintColor != 0) {
                ((ImageView) this.itemView.findViewById(R.id.iv_left)).setColorFilter(lexiconItem.tintColor);
            } else {
                ((ImageView) this.itemView.findViewById(R.id.iv_left)).clearColorFilter();
            }
        } else {
            // checkNotNullParameter throws for a null item.
            Intrinsics.checkNotNullParameter((Object) null, "item");
            throw null;
        }
    }

    public LexiconViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
