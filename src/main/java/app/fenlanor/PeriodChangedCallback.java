/*
 * Result callback for PeriodChangedJob, chosen by index. Index 0 refreshes the screen from stored
 * data. Index 1 posts the eco score sync error as a single-use event. Both then post loading
 * false, and any other index throws.
 */
package app.fenlanor;

import app.event2.SingleEvent;

import com.daldator.optifleet.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback used after the background update
 *
 *
 */

public final class PeriodChangedCallback extends Lambda implements Function0 {


    public final int index;

    /**
     * Typed as Object but cast to PeriodChangedJob on both paths, so it must be one.
     */
    public final Object job;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            FenlanorViewModel fenlanorViewModel = ((PeriodChangedJob) this.job).viewModel;
            fenlanorViewModel.errorMessage.postValue(new SingleEvent<>(fenlanorViewModel.context.getString(R.string.error_eco_score_sync)));
            ((PeriodChangedJob) this.job).viewModel.loading.postValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }
        FenlanorViewModel.refreshData(((PeriodChangedJob) this.job).viewModel);
        ((PeriodChangedJob) this.job).viewModel.loading.postValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }


    public PeriodChangedCallback(int id, Object job) {
        super(0);
        this.index = id;
        this.job = job;
    }
}
