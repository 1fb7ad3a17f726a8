/*
 * Checks whether a previously signed-in user is still valid and turns the outcome into view-model
 * updates. invoke builds a fresh job and runs its body straight away, and that body passes a
 * callback to the login-state checker. The callback then shows a connection error, reports no
 * data, logs out, or starts a data sync, depending on the status. An IOException thrown by the
 * check also logs the user out.
 */
package app.startup;
import kotlin.ResultKt;

import app.fleet.model.User;
import app.sync.usecase.LoginStateChecker;

import com.daldator.optifleet.R;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.fleet.model.TruckDataUtilsKt;

@DebugMetadata(c = "com.daldator.optifleet.ui.start.StartupViewModel$fetchPreviousUser$1", f = "StartupViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchPreviousUserJob extends SuspendLambda implements Function1<Object, Object> {
    public final StartupViewModel viewModel;

    @Override
    public final Object invoke(Object completion) {
        // A new instance is made for each call with the given continuation, and its body runs
        // directly before Unit is returned.
        FetchPreviousUserJob job = new FetchPreviousUserJob(this.viewModel, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        try {
            // lets the IOException handler compile, as the callee declares no checked exception
            if (false) {
                throw (IOException) null;
            }
            this.viewModel.fetchCurrentUserInteractor.checkLoginState(new FetchStatusCallback());
        } catch (IOException exception) {
            exception.printStackTrace();
            this.viewModel.logout();
        }

        return Unit.INSTANCE;
    }

    public FetchPreviousUserJob(StartupViewModel viewModel, Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    private final class FetchStatusCallback extends Lambda implements Function2 {
        @Override
        public Object invoke(Object statusValue, Object userValue) {
            LoginStateChecker.LoginStatus status = (LoginStateChecker.LoginStatus) statusValue;
            User user = (User) userValue;

            switch(status) {
                // A failed check still posts dataReady as true, alongside the no-connection
                // message; only the logged-out status posts false directly.
                case FAILURE:
                    viewModel.errorMessage.postValue(viewModel.context.getString(R.string.error_no_connection));
                    viewModel.dataReady.postValue(Boolean.TRUE);
                    break;
                case LOGGED_OUT:
                    viewModel.dataReady.postValue(Boolean.FALSE);
                    break;
                // A 500 error and an authentication failure both end the session through logout,
                // which itself posts dataReady and loading false.
                case IO_ERROR_500:
                case AUTH_FAILURE:
                    viewModel.logout();
                    break;
                case SUCCESS:
                    // SUCCESS needs a user; a null user throws a NullPointerException from inside
                    // the callback.
                    if (user == null) {
                        Intrinsics.throwNpe();
                    }

                    if (user.isAuthorized) {
                        // false is passed as the refresh flag, while the login and
                        // terms-acceptance paths pass true.
                        viewModel.fetchAndSaveData(false);
                    } else {
                        viewModel.logout();
                    }
                    break;
                // Any other status leaves all LiveData untouched.
                default:
                    break;
            }

            return Unit.INSTANCE;
        }

        FetchStatusCallback() {
            super(2);
        }
    }
}
