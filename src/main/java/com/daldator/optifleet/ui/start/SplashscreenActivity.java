/*
 * Shows the app version on a splash layout and starts startup work on a StartupViewModel obtained
 * lazily from the dependency container. onCreate writes the version text, then subscribes three
 * observers to the view model. dataReady goes to a SplashNavigationObserver, while
 * syncErrorMessage and errorMessage each go to a ProgressMessageObserver told apart by its first
 * argument, 0 or 1. Only after these subscriptions does it call initPreferences and hand
 * FetchPreviousUserJob to the io helper.
 */
package com.daldator.optifleet.ui.start;

import app.startup.FetchPreviousUserJob;
import app.startup.SplashNavigationObserver;
import app.startup.StartupViewModel;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.coroutines.IoCoroutineKt;
import app.ui.base.BaseActivity;
import com.daldator.optifleet.R;
import app.fleet.model.TruckDataUtilsKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ProgressMessageObserver;

/**
 * Startup screen showing the app version while {@link StartupViewModel} prepares the app.
 */
public class SplashscreenActivity extends BaseActivity {
    public static final KProperty[] $$delegatedProperties;

    /**
     * lazyValue returns a kotlin.Lazy, so the StartupViewModel lookup waits for the first
     * getViewModel call, and later calls get the same instance.
     */
    public final kotlin.Lazy viewModel$delegate = TruckDataUtilsKt.lazyValue(
            () -> TruckDataUtilsKt.resolveDependency(this, Reflection.getOrCreateKotlinClass(StartupViewModel.class), null, null));

    public HashMap _$_findViewCache;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashscreenActivity.class), "viewModel",
                "getViewModel()Lcom/daldator/optifleet/ui/start/StartupViewModel;");
        Objects.requireNonNull(viewModelProperty);
        properties[0] = viewModelProperty;
        $$delegatedProperties = properties;
    }

    public final StartupViewModel getViewModel() {
       kotlin.Lazy lazy = this.viewModel$delegate;
       KProperty property = $$delegatedProperties[0];
       return (StartupViewModel) lazy.getValue();
    }

    /**
     * A miss calls findViewById and stores whatever it returns; a stored null reads back as a
     * miss, so an absent id is looked up again on every call.
     */
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splashscreen_layout);
        TextView tvAppVersion = (TextView) findViewCached(R.id.tv_app_version);
        // Fails at once, naming tv_app_version, if the layout has no such view.
        Intrinsics.checkNotNullExpressionValue(tvAppVersion, "tv_app_version");
        // Joins the version label and version name with one space, KProperty.g. "Version" and "3.1.0" give
        // "Version 3.1.0".
        StringBuilder sb = new StringBuilder();
       sb.append(getString(R.string.version));
        sb.append(" ");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        sb.append(TruckDataUtilsKt.getAppVersionName(applicationContext));
        tvAppVersion.setText(sb.toString());
        getViewModel().dataReady.observe(this, new SplashNavigationObserver<>(this));
        getViewModel().syncErrorMessage.observe(this, new ProgressMessageObserver<>(0, this));
        getViewModel().errorMessage.observe(this, new ProgressMessageObserver<>(1, this));
        getViewModel().initPreferences();
        StartupViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // The job receives the same view model instance the observers above watch, since the lazy
        // delegate hands out one instance.
        IoCoroutineKt.io(new FetchPreviousUserJob(viewModel, null));
    }
}
