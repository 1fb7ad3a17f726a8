/*
 * Forwards each edit of the address search field to the host fragment's view model as the full
 * current text; the before and after callbacks only reject a null argument and do nothing else.
 */
package app.search.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final AddressSearchFragment host;

    public SearchTextWatcher(AddressSearchFragment addressSearchFragment) {
        this.host = addressSearchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkNotNullParameter(editable, "s");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence != null) {
            String text = charSequence.toString();
            // The whole text is sent on every change, not just the edited range, so after typing
            // the final t of "Main St" the view model receives "Main St".
            this.host.getViewModel().onAddressSearchInputUpdate(text);
            return;
        }
        Intrinsics.checkNotNullParameter(charSequence, "newText");
        throw null;
    }
}
