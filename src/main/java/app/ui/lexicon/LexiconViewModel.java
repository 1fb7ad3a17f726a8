/*
 * Holds the Context the fragment uses to resolve legend strings and colours, and the LiveData the
 * fragment fills with legend rows and its adapter observes. The constructor rejects a null context
 * with an exception.
 */
package app.ui.lexicon;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LexiconViewModel extends ViewModel {
    public final Context context;
    public final MutableLiveData<List<LexiconItem>> items = new MutableLiveData<>();

    public LexiconViewModel(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
