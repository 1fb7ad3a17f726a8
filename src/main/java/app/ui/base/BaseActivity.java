/*
 * Base activity that shows error messages in a snackbar and makes the toolbar home button act as
 * back navigation.
 */
package app.ui.base;

import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;
import com.daldator.optifleet.R;

import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public BaseActivity() { getClass().getSimpleName(); }

    public final void showErrorSnackbar(final String message) {
        // Null or empty messages show nothing.
        if (message == null || message.length() == 0) {
            return;
        }
        // Duration 0 is Snackbar.LENGTH_LONG, and the snackbar is anchored to the activity's root
        // content view.
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, 0);
        snackbar.setTextColor(TruckDataUtilsKt.colorFromRes(this, R.color.white));
        Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(findViewBy…orFromRes(R.color.white))");
        // The background is taken from the theme's colorError attribute, so its colour follows the
        // current theme.
        TruckDataUtilsKt.setSnackbarBackgroundColor(snackbar, TruckDataUtilsKt.getThemeColor(this, R.attr.colorError));
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // A null item is rejected with an exception before any handling.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        // The home (up) button is consumed here as a back press, and every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
