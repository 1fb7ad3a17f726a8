package app.startup;

import com.google.android.material.tabs.TabLayout;
import com.daldator.optifleet.ui.start.LoginActivity;

public final class LoginTabListener implements TabLayout.d {
    public final LoginActivity activity;

    @Override
    public void c(TabLayout.g tab) {
        StartupViewModel viewModel = activity.getViewModel();
        boolean isMiles = tab != null && tab.d == 1;

        viewModel.optifleetPreferences.setNewOptifleet(isMiles);
        viewModel.injectDependencies();
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void b(TabLayout.g tab) {

    }

    public LoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }
}
