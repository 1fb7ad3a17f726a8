/*
 * Deferred factory for the lexicon view model: invoke() calls createViewModel with the stored
 * lifecycle owner and the LexiconViewModel class. The qualifier and parameters are accepted but
 * not kept, so the lookup passes null for both.
 */
package app.ui.lexicon;

import androidx.lifecycle.LifecycleOwner;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LexiconViewModelLazy extends Lambda implements Function0 {
    public final LifecycleOwner $this_lazyViewModel;

    public LexiconViewModelLazy(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_lazyViewModel = owner;
    }

    @Override
    public Object invoke() {
        return TruckDataUtilsKt.createViewModel(this.$this_lazyViewModel, Reflection.getOrCreateKotlinClass(LexiconViewModel.class), null, null);
    }
}
