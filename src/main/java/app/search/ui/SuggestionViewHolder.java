/*
 * View holder that fills a suggestion row with the icon and text of the Suggestion it is bound to.
 */
package app.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.search.suggestion.Suggestion;

import app.ui.base.ItemViewHolder;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionViewHolder extends ItemViewHolder {
    public final View view;

    @Override
    public void bind(Object o) {
        // The bound item must be a Suggestion: any other type fails this cast, and null fails the
        // check below with a NullPointerException.
        Suggestion suggestion = (Suggestion) o;
        if (suggestion != null) {
            // The base class receives the item before the row's image and text views are updated.
            super.bind(suggestion);
            ((ImageView) this.view.findViewById(R.id.iv_search_suggestion_icon)).setImageResource(suggestion.getIconResource());
            TextView textView = (TextView) this.view.findViewById(R.id.tv_search_suggestion_description);
            Intrinsics.checkNotNullExpressionValue(textView, "view.tv_search_suggestion_description");
            textView.setText(suggestion.getValue());
            return;
        }
        Intrinsics.checkNotNullParameter(suggestion, "item");
        throw null;
    }

    public SuggestionViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
