/*
 * Shows the alert list for one truck and driver on a toolbar screen that slides in from the bottom
 * and slides back down on back. On first creation only, onCreate sets up the toolbar and places an
 * AlertListFragment, built from the launching intent's extras, into R.id.content. showFragment
 * later swaps other fragments into the same container and records each swap on the back stack, so
 * back pops those fragments before leaving the screen.
 */
package com.daldator.optifleet.ui.alerts.list.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import alerts.list.fragment.AlertListFragment;

import app.ui.base.FragmentHost;
import app.ui.contact.ContactActivity;

import com.daldator.optifleet.R;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Pair;

import java.util.HashMap;
import java.util.Objects;

public final class TruckDriverAlertListActivity extends ContactActivity implements FragmentHost {
    /**
     * Maps view ids to views found once, so later lookups skip findViewById; onCreate creates the
     * map on first use.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs with the enter_from_bottom transition in onCreate: this screen leaves downward
        // while the screen beneath stays in place.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_toolbar_layout);
        // Cached toolbar lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(R.id.toolbar);
        if (view == null) {
            view = findViewById(R.id.toolbar);
            this._$_findViewCache.put(R.id.toolbar, view);
        }
        setSupportActionBar((Toolbar) view);
        setTitle(R.string.dashboard_truck_alerts_title);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
        androidx.appcompat.app.ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayHomeAsUpEnabled(true);
        }
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay);
        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would stack a duplicate under the same tag.
        if (bundle != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AlertListFragment.Companion companion = AlertListFragment.Companion;
        // getStringExtra returns null when an extra is absent, and that null passes unchanged into
        // the fragment arguments. The keys are renamed: KeyTruck becomes KeyTruckId and KeyDriver
        // becomes KeyDriverId.
        String stringExtra = getIntent().getStringExtra("KeyTruck");
        String stringExtra2 = getIntent().getStringExtra("KeyDriver");
        Objects.requireNonNull(companion);
        Fragment fragment = new AlertListFragment();
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("KeyTruckId", stringExtra), new Pair<>("KeyDriverId", stringExtra2)));
        // The initial fragment is not added to the back stack, so back from it finishes the
        // activity.
        transaction.replace(R.id.content, fragment, "TruckDriverAlertList");
        transaction.commit();
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment, tag);
        // Adds the transaction to the back stack under the tag.
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
