/*
 * Sets up the login screen: it inflates the layout, shows the app version, underlines the
 * acknowledgments label, then attaches click, focus and tab listeners and subscribes to the
 * StartupViewModel's LiveData streams. The same listener or observer class is reused across
 * several widgets and streams, told apart only by the integer passed with the activity. The view
 * model is created lazily on first use, which happens in onCreate before any observer is
 * registered. A static helper hides the soft keyboard for a given view.
 */
package com.daldator.optifleet.ui.start

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.fleet.model.getAppVersionName
import app.fleet.model.lazyValue
import app.fleet.model.resolveViewModel
import app.startup.LoginTabListener
import app.startup.StartupViewModel
import app.startup.TermsObserver
import app.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.daldator.optifleet.R
import unnamed.LoginClickListener
import unnamed.LoginFocusListener
import unnamed.LoginMessageObserver
import unnamed.LoginStateObserver

class LoginActivity : BaseActivity() {

    /**
     * Built once on first access through lazyValue, passing this activity and the StartupViewModel
     * class; the two nulls are passed as they stand.
     */
    val viewModel: StartupViewModel by lazyValue {
        resolveViewModel(this, StartupViewModel::class, null, null)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_layout)
        // Runs right after the layout is set and before any observer below is registered.
        viewModel.initPreferences()

        //set app version
        findViewById<TextView>(R.id.tv_app_version).text =
            "${getString(R.string.version)} ${applicationContext.getAppVersionName()}"

        //set underline acknowledgments textview
        findViewById<TextView>(R.id.tv_acknowledgments).paintFlags =
            findViewById<TextView>(R.id.tv_acknowledgments).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        //set click for demo and login
        findViewById<TextView>(R.id.tv_demo).setOnClickListener(LoginClickListener(0, this))
        // Each LoginClickListener call in onCreate gets a different integer (0 to 3), so the four
        // clickable views are never handed the same one.
        findViewById<Button>(R.id.bt_connect).setOnClickListener(LoginClickListener(1, this))

        findViewById<TabLayout>(R.id.oldNewOptifleetTabLayout).addOnTabSelectedListener(
            LoginTabListener(this)
        )

        findViewById<TextInputEditText>(R.id.et_login).onFocusChangeListener = LoginFocusListener(0, this)
        findViewById<TextInputEditText>(R.id.et_password).onFocusChangeListener = LoginFocusListener(1, this)
        findViewById<ImageView>(R.id.ivLoginInfo).setOnClickListener(LoginClickListener(2, this))
        findViewById<TextView>(R.id.tv_acknowledgments).setOnClickListener(LoginClickListener(3, this))

        // The activity is the lifecycle owner, so LiveData delivers values only while it is at
        // least started and removes these observers when it is destroyed.
        viewModel.dataReady.observe(this, LoginStateObserver(0, this))
        viewModel.loading.observe(this, LoginStateObserver(1, this))
        viewModel.syncErrorMessage.observe(this, LoginMessageObserver(0, this))
        viewModel.errorMessage.observe(this, LoginMessageObserver(1, this))
        viewModel.termsStatus.observe(this, TermsObserver(this))
        viewModel.initialLoginVisible.observe(this, LoginStateObserver(2, this))
        viewModel.navigateToMain.observe(this, LoginStateObserver(3, this))
    }

    companion object {
        /**
         * Makes hideKeyboard callable from Java as LoginActivity.hideKeyboard instead of through
         * Companion.
         */
        @JvmStatic
        fun hideKeyboard(activity: LoginActivity, view: View) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 asks for no extra hide conditions; the view's window token picks the window
            // whose keyboard is closed.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
