/*
 * Holds the startup and login state for the splash and login screens and drives it through
 * injected interactors. Each public action launches a small suspend job through IoCoroutineKt.io,
 * and every job reports back only by posting to the MutableLiveData fields, which screens observe
 * for loading, errors, terms prompts and readiness. A successful login checks the stored terms
 * agreement and then either syncs data or asks for a terms response. onTermsResponse must follow
 * login, because it reads the username that login stored. injectDependencies swaps four
 * interactors for ones resolved from the root scope, and login calls it right after writing the
 * demo-mode preference.
 */
package app.startup;
import kotlin.ResultKt;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.AuthResult;
import app.core.coroutines.IoCoroutineKt;
import app.event2.SingleEvent;
import app.fleet.model.User;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.DataSyncManager;
import app.sync.usecase.LoginStateChecker;
import app.sync.usecase.PreferencesAccessor;
import app.sync.usecase.PreferencesHolder;
import app.sync.usecase.SessionInitializer;
import app.sync.usecase.UserSessionHandler;

import com.daldator.optifleet.R;

import kotlinx.coroutines.Dispatchers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.Locale;

public final class StartupViewModel extends ViewModel implements KoinComponent {
    /**
     * Set by login and read later by the login job and onTermsResponse; it is null until login has
     * run.
     */
    public String username;
    public Context context;
    public OptifleetPreferences optifleetPreferences;
    /**
     * Only initPreferences uses this, reading the handler's user repository and preferences
     * directly.
     */
    public UserSessionHandler initPreferencesInteractor;
    /**
     * injectDependencies replaces this field as well as fetchAndSaveDataInteractor,
     * loginInteractor and logoutInteractor; the other interactor fields keep their constructor
     * values.
     */
    public LoginStateChecker fetchCurrentUserInteractor;
    public DataSyncManager fetchAndSaveDataInteractor;
    public PreferencesAccessor checkTermsInteractor;
    public PreferencesHolder addUserToTermsInteractor;
    public SessionInitializer loginInteractor;
    public AllDataSync logoutInteractor;
    /**
     * Posted true when a sync succeeds or the stored-login check fails for lack of connection.
     * Posted false on logout, a failed login, a logged-out state or sync error ordinal 4.
     */
    public final MutableLiveData<Boolean> dataReady;
    /**
     * Posted true at the start of login and of a data sync, and false on logout or a failed login;
     * a successful sync does not reset it.
     */
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<SingleEvent<StartupViewModel.TermsStatus>> termsStatus;
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<Boolean> navigateToMain;
    public final MutableLiveData<String> syncErrorMessage;
    /**
     * Mirrors the boolean preference flag that initPreferences reads.
     */
    public final MutableLiveData<Boolean> initialLoginVisible;

    /**
     * Starts a data sync: loading goes true at once, then the job calls fetchAndSave with a
     * success callback that posts dataReady true and an error callback that maps each sync error
     * to a message or an action. refresh is passed through unchanged; login and accepted terms
     * pass true, and the stored-login check passes false.
     */
    public final void fetchAndSaveData(final boolean refresh) {
        this.loading.postValue(Boolean.TRUE);
        @DebugMetadata(c = "com.daldator.optifleet.ui.start.StartupViewModel$fetchAndSaveData$1", f = "StartupViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchAndSaveDataJob extends SuspendLambda implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object completion) {
                // Each invoke builds a fresh job for the given continuation and runs its body
                // directly, returning Unit; the login and logout jobs follow the same pattern.
                FetchAndSaveDataJob job = new FetchAndSaveDataJob((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // Posts only dataReady true on success; loading is left as it was.
                final class SyncSuccessCallback extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        dataReady.postValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }

                    SyncSuccessCallback() {
                        super(0);
                    }
                }
                final class SyncErrorCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        DataSyncManager.SyncError error = (DataSyncManager.SyncError) o;
                        // Dispatch is by enum position, so the order of the SyncError constants
                        // decides the branch. Ordinals 0 to 3 each post their own sync error
                        // message and leave dataReady alone.
                        switch (error.ordinal()) {
                            case 0:
                                syncErrorMessage.postValue(context.getString(R.string.error_pois_sync));
                                break;
                            case 1:
                                syncErrorMessage.postValue(context.getString(R.string.error_fleet_sync));
                                break;
                            case 2:
                                syncErrorMessage.postValue(context.getString(R.string.error_eco_score_sync));
                                break;
                            case 3:
                                syncErrorMessage.postValue(context.getString(R.string.error_alerts_sync));
                                break;
                            // Ordinal 4 reports no data without posting any message.
                            case 4:
                                dataReady.postValue(Boolean.FALSE);
                                break;
                            // Ordinal 5 logs out, which posts dataReady and loading false, and
                            // also shows the fleet sync message.
                            case 5:
                                logout();
                                syncErrorMessage.postValue(context.getString(R.string.error_fleet_sync));
                                break;
                            // Any later ordinal is ignored.
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }

                    SyncErrorCallback() {
                        super(1);
                    }
                }
                // The callbacks are inner classes, so they reach the view model's LiveData and
                // context whenever fetchAndSave calls them.
                fetchAndSaveDataInteractor.fetchAndSave(new SyncSuccessCallback(), new SyncErrorCallback(), refresh);
                return Unit.INSTANCE;
            }

            FetchAndSaveDataJob(Continuation completion) {
                super(1, completion);
            }
        }
        FetchAndSaveDataJob job = new FetchAndSaveDataJob(null);
        IoCoroutineKt.io(job);
    }

    /**
     * Sets the measurement unit from the device locale only when a current user exists, then
     * publishes the boolean preference flag to initialLoginVisible whether or not there is a user.
     */
    public final void initPreferences() {
        UserSessionHandler handler = this.initPreferencesInteractor;
        if (handler.userRepository.getCurrentUser() != null) {
            OptifleetPreferences preferences = handler.preferences;
            Locale locale = Locale.getDefault();
            preferences.setMeasurementUnit(TruckDataUtilsKt.getDistanceUnitFromLocale(locale));
        }

        this.initialLoginVisible.postValue(this.optifleetPreferences.isNewOptifleet());
    }

    /**
     * Stores the username, shows loading, writes metricUnits to the demo-mode preference and
     * re-resolves interactors before launching the job, so the job reads the newly resolved
     * loginInteractor. The job reduces the attempt to one result code, which then selects the
     * LiveData update.
     */
    public final void login(final boolean metricUnits, final String username, final String password) {
        this.username = username;
        this.loading.postValue(Boolean.TRUE);
        this.optifleetPreferences.setDemoMode(metricUnits);
        this.injectDependencies();
        @DebugMetadata(c = "com.daldator.optifleet.ui.start.StartupViewModel$login$1", f = "StartupViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoginJob extends SuspendLambda implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object completion) {
                LoginJob job = new LoginJob((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // resetSession runs before every attempt, including one with blank credentials.
                TruckDataUtilsKt.resetSession(optifleetPreferences);
                SessionInitializer interactor = loginInteractor;
                interactor.preferences.setDemoMode(metricUnits);
                boolean agreedTerms = false;
                // Outcome code of the login attempt; 1 lets the user continue, the others select the error below
                int loginResult = 2;
                // With metricUnits true the request goes ahead even with a blank username or
                // password; otherwise blank input keeps code 2 and no request is made. Example:
                // username "" with metricUnits false gives code 2, the no-credentials message, and
                // dataReady and loading false.
                if (metricUnits || username.length() != 0 && password.length() != 0) {
                    // A request that cannot reach the server counts as no connection.
                    try {
                    // Any previous token is cleared before a new one is requested.
                    interactor.authRepository.clearToken();
                    // Only ordinal 0 of the token result goes on to fetch the user's settings;
                    // each other ordinal maps straight to a result code, for example ordinal 2 to
                    // code 3, the wrong-credentials message.
                    int authOrdinal = ((AuthResult) interactor.authRepository.requestToken(username, password).getFirst()).ordinal();
                    switch (authOrdinal) {
                        case 0: {
                            Pair userResult = interactor.userRepository.getSetting(username);
                            int userOrdinal = ((AuthResult) userResult.getFirst()).ordinal();
                            // For the settings result, only ordinal 0 with an authorized user
                            // reaches code 1; every other ordinal clears the token that was just
                            // obtained.
                            switch (userOrdinal) {
                                case 0: {
                                    Object user = userResult.getSecond();
                                    if (user == null) {
                                        Intrinsics.throwNpe();
                                    }
                                    if (((User) user).isAuthorized) {
                                        loginResult = 1;
                                    } else {
                                        // An unauthorized user also has the user repository
                                        // cleared with clearAll, and ends with code 7, the
                                        // not-authorized message.
                                        interactor.authRepository.clearToken();
                                        interactor.userRepository.clearAll();
                                        loginResult = 7;
                                    }
                                    break;
                                }
                                case 1:
                                    interactor.authRepository.clearToken();
                                    loginResult = 6;
                                    break;
                                case 2:
                                    interactor.authRepository.clearToken();
                                    loginResult = 7;
                                    break;
                                case 3:
                                    interactor.authRepository.clearToken();
                                    loginResult = 4;
                                    break;
                                case 4:
                                    interactor.authRepository.clearToken();
                                    loginResult = 8;
                                    break;
                                case 5:
                                    interactor.authRepository.clearToken();
                                    loginResult = 6;
                                    break;
                                default:
                                    // An ordinal outside 0 to 5 throws
                                    // NoWhenBranchMatchedException, which the IOException handler
                                    // does not catch.
                                    throw new NoWhenBranchMatchedException();
                            }
                            break;
                        }
                        case 1:
                            loginResult = 5;
                            break;
                        case 2:
                            loginResult = 3;
                            break;
                        case 3:
                            loginResult = 4;
                            break;
                        case 4:
                            loginResult = 8;
                            break;
                        case 5:
                            loginResult = 5;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    } catch (java.io.IOException e) {
                        // Code 4 is also what token ordinal 3 and settings ordinal 3 produce, so
                        // all three cases show the same message.
                        loginResult = 4;
                    }
                }
                // Every code except 1 ends the attempt here: dataReady and loading go false before
                // the message or navigation is posted.
                if (loginResult != 1) {
                    dataReady.postValue(Boolean.FALSE);
                    loading.postValue(Boolean.FALSE);
                }
                switch (loginResult) {
                    case 1: {
                        // The agreed-users preference holds usernames separated by ";" and is
                        // compared case-insensitively by uppercasing both sides; null means nobody
                        // has agreed. Example: stored "USER1;user2" and username "User2" split
                        // into USER1 and USER2, which contains USER2, so the terms count as
                        // agreed.
                        String agreedUsers = checkTermsInteractor.preferences.getUsersAgreeingTerms();
                        if (agreedUsers != null) {
                            agreedTerms = StringsKt.split(agreedUsers.toUpperCase(), new String[]{";"}, false, 0).contains(username.toUpperCase());
                        }
                        if (agreedTerms) {
                            // With the terms agreed, loading stays true and the sync takes over.
                            fetchAndSaveData(true);
                            break;
                        }
                        // Without agreement, loading is left true until onTermsResponse either
                        // starts a sync or logs out.
                        termsStatus.postValue(new SingleEvent<>(StartupViewModel.TermsStatus.NEED_RESPONSE));
                        break;
                    }
                    case 2:
                        errorMessage.postValue(context.getString(R.string.error_no_credentials));
                        break;
                    case 3:
                    // Codes 3 and 6 share the wrong-credentials message; 3 comes from the token
                    // request, and 6 from the settings request.
                    case 6:
                        errorMessage.postValue(context.getString(R.string.error_wrong_credentials));
                        break;
                    case 4:
                        errorMessage.postValue(context.getString(R.string.error_no_connection));
                        break;
                    case 5:
                        errorMessage.postValue(context.getString(R.string.error_unknown_error));
                        break;
                    case 7:
                        errorMessage.postValue(context.getString(R.string.error_not_authorized));
                        break;
                    case 8:
                        // Code 8 posts navigateToMain, even though dataReady and loading were just
                        // posted false above.
                        navigateToMain.postValue(Boolean.TRUE);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            LoginJob(Continuation completion) {
                super(1, completion);
            }
        }
        LoginJob job = new LoginJob(null);
        IoCoroutineKt.io(job);
    }

    /**
     * Hands logout to a job: the logout interactor runs first, and only then are dataReady and
     * loading posted false.
     */
    public final void logout() {
        @DebugMetadata(c = "com.daldator.optifleet.ui.start.StartupViewModel$logout$1", f = "StartupViewModel.kt", l = {}, m = "invokeSuspend")
        final class LogoutJob extends SuspendLambda implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object completion) {
                LogoutJob job = new LogoutJob((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                logoutInteractor.logout();
                dataReady.postValue(Boolean.FALSE);
                loading.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            LogoutJob(Continuation completion) {
                super(1, completion);
            }
        }
        LogoutJob job = new LogoutJob(null);
        IoCoroutineKt.io(job);
    }

    /**
     * Re-resolves four interactors from the Koin root scope, fetching the scope again for each,
     * and replaces the constructor values; context, the preferences and the other three
     * interactors are never replaced.
     */
    public final void injectDependencies() {
        Scope scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.fetchCurrentUserInteractor = (LoginStateChecker)scope.get(Reflection.getOrCreateKotlinClass(LoginStateChecker.class), (Qualifier)null, (Function0)null);
        scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.fetchAndSaveDataInteractor = (DataSyncManager)scope.get(Reflection.getOrCreateKotlinClass(DataSyncManager.class), (Qualifier)null, (Function0)null);
        scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.loginInteractor = (SessionInitializer)scope.get(Reflection.getOrCreateKotlinClass(SessionInitializer.class), (Qualifier)null, (Function0)null);
        scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.logoutInteractor = (AllDataSync)scope.get(Reflection.getOrCreateKotlinClass(AllDataSync.class), (Qualifier)null, (Function0)null);
    }

    /**
     * Must run after login, because it reads the username that login stored; a null username
     * throws a NullPointerException.
     */
    public final void onTermsResponse(boolean accepted) {
        if (accepted) {
            // On acceptance the ACCEPTED event is posted first, then the username is recorded and
            // a refresh sync starts.
            this.termsStatus.postValue(new SingleEvent<>(StartupViewModel.TermsStatus.ACCEPTED));
            PreferencesHolder holder = this.addUserToTermsInteractor;
            String name = this.username;
            if (name == null) {
                Intrinsics.throwNpe();
            }

            String storedUsers = holder.preferences.getUsersAgreeingTerms();
            OptifleetPreferences preferences = holder.preferences;
            String users;
            // The first recorded name is stored uppercased, and later names are appended after ";"
            // as typed. The login check still matches them because it uppercases the whole list.
            // Example: null, then "user1", gives "USER1"; then "user2" gives "USER1;user2".
            if (storedUsers == null) {
                users = name.toUpperCase();
            } else {
                users = preferences.getUsersAgreeingTerms() + ";" + name;
            }

            preferences.setUsersAgreeingTerms(users);
            this.fetchAndSaveData(true);
        } else {
            // Declining posts DECLINED and logs out, which clears the loading state left on since
            // login.
            this.termsStatus.postValue(new SingleEvent<>(StartupViewModel.TermsStatus.DECLINED));
            this.logout();
        }

    }

    /**
     * Returns the same Koin instance that injectDependencies resolves from, so KoinComponent
     * lookups use that container.
     */
    @Override
    public Koin getKoin() {
        return TruckDataUtilsKt.getKoinInstance();
    }

    /**
     * Every LiveData starts with no value, so observers get nothing until a job or initPreferences
     * posts to it.
     */
    public StartupViewModel(Context appContext, OptifleetPreferences optifleetPreferences, UserSessionHandler initPreferencesInteractor, LoginStateChecker fetchAndSaveCurrentUserInteractor, DataSyncManager fetchAndSaveDataInteractor, PreferencesAccessor checkUserAgreedTermsAndConditionInteractor, PreferencesHolder addUserToTermsAndCondionAgreement, SessionInitializer loginInteractor, AllDataSync logoutInteractor) {
        super();
        this.context = appContext;
        this.optifleetPreferences = optifleetPreferences;
        this.initPreferencesInteractor = initPreferencesInteractor;
        this.fetchCurrentUserInteractor = fetchAndSaveCurrentUserInteractor;
        this.fetchAndSaveDataInteractor = fetchAndSaveDataInteractor;
        this.checkTermsInteractor = checkUserAgreedTermsAndConditionInteractor;
        this.addUserToTermsInteractor = addUserToTermsAndCondionAgreement;
        this.loginInteractor = loginInteractor;
        this.logoutInteractor = logoutInteractor;
        this.dataReady = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.termsStatus = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.navigateToMain = new MutableLiveData<>();
        this.syncErrorMessage = new MutableLiveData<>();
        this.initialLoginVisible = new MutableLiveData<>();
    }

    /**
     * Values carried by termsStatus: the login job posts NEED_RESPONSE, and onTermsResponse posts
     * ACCEPTED or DECLINED.
     */
    public enum TermsStatus {
        ACCEPTED,
        DECLINED,
        NEED_RESPONSE;

        TermsStatus() {
        }
    }
}
