/*
 * Hosts ClosestDealerFragment for the Truck passed in the launching intent, under a toolbar with
 * up navigation. The screen slides in from the bottom on create and slides back out on back press,
 * and the fragment is added only on first creation.
 */
package com.daldator.optifleet.ui.my_fleet_now.closest_dealers

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.daldator.optifleet.R
import app.fleet.model.Truck
import app.ui.contact.ContactActivity
import app.lormetor.ClosestDealerFragment

class ClosestDealerActivity : ContactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_toolbar_layout)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(R.string.navigationbar_find_closest_dealer_mode)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay)

        // The cast fails if the intent has no Truck under "KeyTruck". It runs before the restore
        // check, so it also runs when the activity is recreated.
        val truck = intent.getSerializableExtra("KeyTruck") as Truck

        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is built only on first creation.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = ClosestDealerFragment()
        fragment.arguments = bundleOf("KeyTruck" to truck)

        fragmentTransaction.replace(R.id.content, fragment, "ClosestTruck")
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom)
    }
}
