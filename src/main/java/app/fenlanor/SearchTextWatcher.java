/*
 * Pushes each edit of the search field into the view model's searchText after the text changes.
 * The before-change and on-change hooks only reject null text.
 */
package app.fenlanor;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * @property fragment Fragment that instantiates this watcher.
 *
 */

public final class SearchTextWatcher implements TextWatcher {


    public final FenlanorFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            FenlanorViewModel viewModel = this.fragment.getViewModel();
            // toString gives the full current text, so searchText holds the whole field, not just
            // the change.
            String inputText = editable.toString();
            if (inputText == null) {
                Intrinsics.checkNotNullParameter(inputText, "inputText");
                throw null;
            }
            // setValue must run on the main thread, which is where TextWatcher callbacks run.
            viewModel.searchText.setValue(inputText);
        } else {
            Intrinsics.checkNotNullParameter(editable, "editable");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    public SearchTextWatcher(FenlanorFragment fragment) {
        this.fragment = fragment;
    }
}
