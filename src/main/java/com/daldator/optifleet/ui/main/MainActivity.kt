/*
 * Hosts the app's navigation drawer and swaps its destinations into the content container, with
 * the fleet map fragment as the home screen. onNavigationItemSelected maps menu ids to new
 * fragments, which showFragment replaces into R.id.content with a back-stack entry. Drawer
 * destinations use the "DrawerContent" entry name; any other name locks the drawer and swaps the
 * toggle for an up arrow, and onBackPressed undoes this when the back stack falls from two
 * entries. EventBus subscribers route outside requests to the alerts, Fenlanor, POI or truck
 * views, the last two through a one-shot onSearchFinished callback on the map fragment.
 */
package com.daldator.optifleet.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.coroutines.IoCoroutine
import app.ui.base.BaseFragment
import app.ui.base.FragmentHost
import app.fleet.model.getAppVersionName
import app.fleet.model.getInstance
import app.fleet.model.lazyValue
import app.auth.session.OptifleetLoginState
import alerts.list.fragment.AlertListFragment
import app.ui.contact.ContactActivity
import app.driver.ui.DriverListFragment
import app.fenlanor.FenlanorFragment
import app.ui.items.PlaceholderItem
import app.ui.items.PoiItem
import app.ui.items.SpacerItem
import app.ui.items.TruckItem
import app.fleet.map.search.MyFleetNowFragment
import app.ui.information.InformationFragment
import app.ui.lexicon.LexiconFragment
import app.main.CloseAppListener
import app.main.CloseDrawerRunnable
import app.main.LoadUserCoroutine
import app.main.LogoutClickListener
import app.main.LogoutObserver
import app.main.MainViewModel
import app.main.UserInfoObserver
import app.poi.PoiListFragment
import app.ui.keyboard.AlertSettingsFragment
import app.trucks.viewmodel.TruckListFragment
import com.google.android.material.navigation.NavigationView
import com.daldator.optifleet.R
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class MainActivity : ContactActivity(), NavigationView.OnNavigationItemSelectedListener, FragmentHost {

    /**
     * Resolved lazily on first access, which happens in onCreate when the observers are attached.
     */
    val viewModel: MainViewModel by lazyValue { getInstance(MainViewModel::class, null, null) }

    /**
     * Its isDrawerIndicatorEnabled flag is the shared state: true while a drawer destination is
     * shown, false while a detail screen pushed through the two-argument showFragment is on top.
     */
    private lateinit var drawerToogle: ActionBarDrawerToggle
    /**
     * Last fragment passed to the single-argument showFragment; null until onCreate shows the map
     * fragment, and untouched by detail screens.
     */
    private var currentFragment: Fragment? = null
    /**
     * Created once per onCreate and reused, so returning home shows the same instance and keeps
     * its pendingRefresh and onSearchFinished values.
     */
    private lateinit var myFleetNowFragment: MyFleetNowFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_menu_layout)
        setSupportActionBar(findViewById<View>(R.id.baseToolbarLayout).findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val toggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawer_layout), 0, 0)
        drawerToogle = toggle
        // The toggle listens to drawer slides so its icon follows the drawer; syncState below sets
        // its starting state.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToogle)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        findViewById<NavigationView>(R.id.nav_view).setCheckedItem(R.id.nav_my_fleet_know)

        drawerToogle.syncState()
        // User reference
        viewModel.user.observe(this, UserInfoObserver(this))
        viewModel.logoutState.observe(this, LogoutObserver(this))
        // App Version
        val navigationView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        navigationView.findViewById<TextView>(R.id.tv_app_version).text = getAppVersionName()

        // The user load runs on the IO dispatcher, off the main thread.
        val loadUser = LoadUserCoroutine(viewModel, null)
        CoroutineScope(Dispatchers.IO).launch(block = IoCoroutine(loadUser, null))

        myFleetNowFragment = MyFleetNowFragment()
        // On recreation the restored back stack is cleared completely, since a null name with the
        // inclusive flag pops every entry. The new map fragment then becomes the only content,
        // matching currentFragment, which starts as null.
        if (savedInstanceState != null)
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showMyFleetNow()
    }

    /**
     * Returns true without inflating anything, so the options menu is shown but empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every fragment branch sets the title and builds a new instance. The map, logout and
        // unknown ids return early without reaching showFragment.
        val changeFragment: BaseFragment = when (item.itemId) {
            R.id.nav_my_fleet_know -> {
                showMyFleetNow()
                return true
            }
            R.id.nav_truck -> {
                setTitle(R.string.left_menu_trucks_list_title)
                TruckListFragment()
            }
            R.id.nav_driver -> {
                setTitle(R.string.left_menu_drivers_list_title)
                DriverListFragment()
            }
            R.id.nav_poi -> {
                setTitle(R.string.left_menu_pois_title)
                PoiListFragment()
            }
            R.id.nav_alerts -> {
                setTitle(R.string.alerts_title)
                AlertListFragment()
            }
            R.id.nav_fenlanor -> {
                setTitle(R.string.left_menu_eco_score_title)
                FenlanorFragment()
            }
            R.id.nav_lexicon -> {
                setTitle(R.string.left_menu_lexicon_title)
                LexiconFragment()
            }
            R.id.nav_info -> {
                setTitle(R.string.left_menu_information_title)
                InformationFragment()
            }
            R.id.nav_settings -> {
                setTitle(R.string.left_menu_settings_title)
                AlertSettingsFragment()
            }
            R.id.nav_logout -> {
                // Logout only happens through LogoutClickListener after the user confirms; "no"
                // just dismisses the dialog.
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.PrimaryColorTextDialog))
                    .setMessage(R.string.logout_confirm_message)
                    .setPositiveButton(R.string.yes, LogoutClickListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show()
                return true
            }
            else -> return true
        }
        showFragment(changeFragment)
        return true
    }

    fun showFragment(fragment: Fragment) {
        // Only the reused map fragment can be equal here. Reselecting it skips the transaction and
        // just closes the drawer.
        if (currentFragment != fragment) {
            if (currentFragment != null)
                // The previous drawer entry is popped before the new one is pushed. Example: with
                // the map shown (1 entry), picking Trucks pops to 0 and pushes Trucks, leaving 1,
                // so drawer pages never pile up.
                supportFragmentManager.popBackStack()
            showFragment(fragment, "DrawerContent")
            currentFragment = fragment
        }
        // Closing is posted 200 ms later instead of at once.
        Handler().postDelayed(CloseDrawerRunnable(this), 200)
    }

    fun showMyFleetNow() {
        setTitle(R.string.app_name)
        showFragment(myFleetNowFragment)
        findViewById<NavigationView>(R.id.nav_view).setCheckedItem(R.id.nav_my_fleet_know)
        Handler().postDelayed(CloseDrawerRunnable(this), 200)
    }

    /**
     * FragmentHost entry point, also used for detail screens. Each call adds one back-stack entry,
     * and any name other than "DrawerContent" locks the drawer closed. It also detaches the toggle
     * until onBackPressed restores it.
     */
    override fun showFragment(fragment: Fragment?, entryName: String?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.content,
                fragment,
                entryName
            ).addToBackStack(entryName).commit()
            if (entryName != "DrawerContent") {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                drawerToogle.isDrawerIndicatorEnabled = false
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                findViewById<DrawerLayout>(R.id.drawer_layout).removeDrawerListener(drawerToogle)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 with RESULT_OK marks the map for a refresh. It stays false when data is
        // null or lacks the "FilteringTrucks" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            myFleetNowFragment.pendingRefresh =
                data?.getBooleanExtra("FilteringTrucks", false) ?: false
        }
    }

    override fun onBackPressed() {
        val entryCount = supportFragmentManager.backStackEntryCount
        // Two entries means one drawer page plus one detail screen, so this back press returns to
        // the drawer page and the drawer is unlocked first. From three entries it pops to two
        // without unlocking.
        if (entryCount == 2) {
            drawerToogle.isDrawerIndicatorEnabled = true
            findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToogle)
        }
        when {
            // With one entry left, back on the map asks before closing the app; on any other
            // drawer page it returns to the map instead.
            entryCount >= 2 -> super.onBackPressed()
            currentFragment is MyFleetNowFragment -> AlertDialog.Builder(ContextThemeWrapper(this, R.style.PrimaryColorTextDialog))
                .setMessage(R.string.app_close_confirm_message)
                .setPositiveButton(R.string.yes, CloseAppListener(this))
                .setNegativeButton(R.string.no, null)
                .show()
            else -> showMyFleetNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On a drawer page, the home button opens or closes the drawer after hiding the keyboard,
        // and other items return false. On a detail screen every item acts as back.
        if (drawerToogle.isDrawerIndicatorEnabled) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            currentFocus?.let {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            if (item.itemId == android.R.id.home && drawerToogle.isDrawerIndicatorEnabled)
                drawerToogle.onOptionsItemSelected(item)
            else
                return false
        } else
            onBackPressed()

        return true
    }

    @Subscribe
    fun onSessionExpired(sessionExpireEvent: OptifleetLoginState) {
        // The logout result reaches the UI through logoutState, observed by LogoutObserver since
        // onCreate.
        viewModel.logout()
    }

    @Subscribe
    fun onShowAlertRequest(requestEvent: PlaceholderItem) {
        // Marks the menu item and reuses the drawer-tap path, so title and fragment swap match a
        // manual selection.
        findViewById<NavigationView>(R.id.nav_view).setCheckedItem(R.id.nav_alerts)
        onNavigationItemSelected(findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_alerts).setChecked(true))
    }

    @Subscribe
    fun onShowFenlanorRequest(requestEvent: SpacerItem) {
        // Same route as the alerts request, for the Fenlanor destination.
        findViewById<NavigationView>(R.id.nav_view).setCheckedItem(R.id.nav_fenlanor)
        onNavigationItemSelected(findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_fenlanor).setChecked(true))
    }

    @Subscribe
    fun onShowPoiRequest(poiShowRequestEvent: PoiItem) {
        showMyFleetNow()
        // The callback waits until the map fragment finishes its search, then selects every POI
        // whose uuid matches. It clears itself so it runs only once.
        myFleetNowFragment.onSearchFinished = {
            val id = poiShowRequestEvent.poi.uuid!!
            with(myFleetNowFragment.viewModel) {
                poiListItems.value?.forEach {
                    if (it.poi.uuid!! == id)
                        selectPoi(it.poi, true)
                }
            }
            myFleetNowFragment.onSearchFinished = null
        }
    }

    @Subscribe
    fun onShowTruckPositionRequest(truckShowRequestEvent: TruckItem) {
        showMyFleetNow()
        myFleetNowFragment.onSearchFinished = {
            val uuid = truckShowRequestEvent.truck.uuid
            with(myFleetNowFragment.viewModel) {
                // The truck list is the first value of trucksResult; every truck with a matching
                // uuid is selected. Nothing happens while the value is null.
                trucksResult.value?.first?.forEach {
                    if (it.uuid == uuid)
                        selectTruck(it, true)
                }
            }
            myFleetNowFragment.onSearchFinished = null
        }
    }
}
