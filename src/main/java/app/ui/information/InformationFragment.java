/*
 * Shows an information screen whose one interactive element is the support e-mail text view.
 * onCreateView inflates the layout, then onViewCreated fetches support_email through a
 * per-fragment id-to-view cache and attaches a click handler. On the first click the handler
 * resolves the preferences through the lazy delegate backed by InformationPreferencesFactory. It
 * then either shows the demo restriction message or opens a mail composer addressed to the support
 * address. The cache is emptied in both onDestroyView and onViewDestroyed, so references from a
 * destroyed view hierarchy are dropped.
 */
package app.ui.information;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import app.ui.base.BaseFragment;

import com.daldator.optifleet.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InformationFragment extends BaseFragment {
    /**
     * Single-element array built in the static block that describes the lazily delegated
     * preferences property.
     */
    public static final KProperty[] preferenceProperties;
    /**
     * Maps a boxed view id to the View found for it. It is created on the first lookup in
     * onViewCreated and cleared when the view is torn down.
     */
    public HashMap viewCache;
    /**
     * Deferred until the first getValue(). InformationPreferencesFactory then fetches the
     * preferences from the Koin root scope.
     */
    public final Lazy preferences = TruckDataUtilsKt.lazyValue(new InformationPreferencesFactory(this, null, null));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InformationFragment.class), "optifleetPreferences",
                "getOptifleetPreferences()Lcom/daldator/optifleet/domain/repositories/OptifleetPreferences;");
        Objects.requireNonNull(reference);
        properties[0] = reference;
        preferenceProperties = properties;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // checkNotNullParameter throws for a null argument, so a null inflater ends in an
        // exception instead of returning a view.
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return layoutInflater.inflate(R.layout.information_layout, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            View supportEmail = null;
            super.onViewCreated(view, bundle);
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // Checks the cache first. On a miss the id is searched under getView() and the result
            // is stored; when getView() is null, nothing is cached.
            View cachedView = (View) this.viewCache.get(Integer.valueOf(R.id.support_email));
            if (cachedView == null) {
                View rootView = getView();
                if (rootView != null) {
                    cachedView = rootView.findViewById(R.id.support_email);
                    this.viewCache.put(Integer.valueOf(R.id.support_email), cachedView);
                    supportEmail = cachedView;
                }
            } else {
                supportEmail = cachedView;
            }
            ((TextView) supportEmail).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InformationFragment informationFragment = InformationFragment.this;
                    Lazy lazy = informationFragment.preferences;
                    KProperty property = InformationFragment.preferenceProperties[0];
                    // The first click triggers the Koin lookup. The result is checked for null
                    // before isDemoMode is read.
                    OptifleetPreferences optifleetPreferences = (OptifleetPreferences) lazy.getValue();
                    if (informationFragment == null) {
                        Intrinsics.checkNotNullParameter(informationFragment, "$this$checkDemoMode");
                        throw null;
                    }
                    // In demo mode the support mail is blocked and a restriction message is shown instead.
                    if (optifleetPreferences == null) {
                        Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
                        throw null;
                    } else if (optifleetPreferences.isDemoMode()) {
                        informationFragment.showErrorMessage(informationFragment.getString(R.string.demo_restriction_text));
                    }
                    // Outside demo mode, opens a mail composer to the support address string
                    // resource, passing empty strings for the remaining two arguments.
                    if (!optifleetPreferences.isDemoMode()) {
                        Context requireContext = InformationFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String string = InformationFragment.this.getString(R.string.legal_customer_support_address);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.legal_customer_support_address)");
                        TruckDataUtilsKt.sendMail(requireContext, string, "", "");
                    }
                }
            });
        } else {
            // checkNotNullParameter throws here, so a null view never reaches the setup above.
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    @Override // app.ui.base.BaseFragment
    public void onViewDestroyed() {
        // BaseFragment's teardown hook clears the same cache as onDestroyView. Clearing an already
        // empty map does nothing, so running both hooks is fine.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
