/*
 * Shows a FleetStatFragment beneath a toolbar that serves as the action bar, sliding in from the
 * bottom when opened and out to the bottom on back. onCreate sets the layout, finds the toolbar
 * through a lazily created view cache, and installs it with the dashboard diagram title and an up
 * button. It then plays the entry animation and, on a fresh start, adds the fragment into the
 * content container under the tag "FleetStat".
 */
package com.daldator.optifleet.ui.my_fleet_now.melbetro;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.daldator.optifleet.R;
import app.ui.contact.ContactActivity;
import melbetro.FleetStatFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Objects;

public final class FleetStatActivity extends ContactActivity {
    /**
     * Maps a view id, boxed as Integer, to its view; the map is created on first use in onCreate.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the override applies to the finish that super starts: the revealed
        // activity stays still while this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_toolbar_layout);
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View toolbarView = (View) _$_findViewCache.get(R.id.toolbar);
        if (toolbarView == null) {
            toolbarView = findViewById(R.id.toolbar);
            _$_findViewCache.put(R.id.toolbar, toolbarView);
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        setTitle(R.string.dashboard_diagram_title);
        // Each of the three settings re-reads the action bar and is skipped on null, so an absent
        // action bar means no up button rather than a crash.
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
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(supportFragmentManager);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Runs only when no saved-state bundle was passed in; a restored fragment is kept.
            transaction.replace(R.id.content, new FleetStatFragment(), "FleetStat");
            transaction.commit();
        }
    }
}
