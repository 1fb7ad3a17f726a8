/*
 * Coroutine body for FenlanorViewModel.updatePeriod. It posts loading true and writes the period
 * and its custom begin and end times into preferences. It then starts a repository sync whose
 * FenlaNorCallback wraps two PeriodChangedCallbacks: index 0 refreshes on success and index 1
 * posts an error on failure. Those callbacks, not this job, turn loading off.
 */
package app.fenlanor;
import kotlin.ResultKt;

import app.alerts.model.DateRange;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.FenlaNorCallback;
import app.sync.usecase.FenlaNorPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Background job that stores the selected eco score period and synchronizes the eco scores.
 *
 */

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.fenlanor.FenlanorViewModel$onPeriodChanged$1", f = "FenlanorViewModel.kt", l = {}, m = "invokeSuspend")
public final class PeriodChangedJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final FenlanorViewModel viewModel;

    public final DateRange periodSelection;

    public final Date beginDate;

    public final Date endDate;

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        if (continuation != null) {
            // invoke builds a fresh job bound to the given continuation and runs its body at once,
            // copying this instance's fields.
            PeriodChangedJob periodChangedJob = new PeriodChangedJob(this.viewModel, this.periodSelection, this.beginDate, this.endDate, continuation);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            periodChangedJob.invokeSuspend(unit);
            return unit;
        }
        Intrinsics.checkNotNullParameter(continuation, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before loading is posted.
        ResultKt.throwOnFailure(result);
        this.viewModel.loading.postValue(Boolean.TRUE);
        FenlaNorPreferences updatePeriodInteractor = this.viewModel.updatePeriodInteractor;
        DateRange periodSelection = this.periodSelection;
        Date beginDate = this.beginDate;
        Date endDate = this.endDate;
        // Both callbacks keep this job so they can reach the view model when the sync reports
        // back.
        PeriodChangedCallback onSuccess = new PeriodChangedCallback(0, this);
        PeriodChangedCallback onFailure = new PeriodChangedCallback(1, this);
        if (periodSelection != null) {
            // The period is stored first, then the begin and end times.
            updatePeriodInteractor.optifleetPreferences.setFenlanorPeriod(periodSelection);
            // Begin and end dates are only stored for a custom period, otherwise 0
            long beginTime = 0L;
            // A CUSTOM period stores the date's getTime(), so a begin date of 86400000 ms stores
            // 86400000. Any other period stores 0L and ignores the given date, even a null one.
            // CUSTOM with a null date throws after the period is already saved.
            if (periodSelection == DateRange.CUSTOM) {
                if (beginDate == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                beginTime = beginDate.getTime();
            }
            updatePeriodInteractor.optifleetPreferences.setFenlanorCustomBeginDate(beginTime);
            long endTime = 0L;
            if (periodSelection == DateRange.CUSTOM) {
                if (endDate == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                endTime = endDate.getTime();
            }
            updatePeriodInteractor.optifleetPreferences.setFenlanorCustomEndDate(endTime);
            try {
            // Only IOException is caught, and it runs the failure callback straight away; other
            // exceptions propagate out of the job.
            updatePeriodInteractor.fenlanorRepository.observe(new FenlaNorCallback(onSuccess, onFailure));
            } catch (java.io.IOException e) {
                onFailure.invoke();
            }
        } else {
            // A null period throws before anything is stored.
            Intrinsics.checkNotNullParameter(periodSelection, "periodSelection");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }

    public PeriodChangedJob(FenlanorViewModel fenlanorViewModel, DateRange dateRange, Date date, Date date2, kotlin.coroutines.Continuation continuation) {
        // Arity 1 matches Function1: the continuation is invoke's only argument.
        super(1, continuation);
        this.viewModel = fenlanorViewModel;
        this.periodSelection = dateRange;
        this.beginDate = date;
        this.endDate = date2;
    }


}
