/*
 * Reacts to tab selection on the login screen. Selecting the tab at position 1 sets a boolean
 * preference flag to true, while any other position or a null tab sets it false. The view model
 * then re-resolves its interactors. Unselect and reselect events do nothing.
 */
package app.startup;

import com.google.android.material.tabs.TabLayout;
import com.daldator.optifleet.ui.start.LoginActivity;

public final class LoginTabListener implements TabLayout.OnTabSelectedListener {
    public final LoginActivity activity;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        StartupViewModel viewModel = activity.getViewModel();
        boolean isMiles = tab != null && tab.getPosition() == 1;

        viewModel.optifleetPreferences.setNewOptifleet(isMiles);
        viewModel.injectDependencies();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public LoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }
}
