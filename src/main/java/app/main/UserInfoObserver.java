/*
 * Fills the navigation drawer header and the status bar from a posted User. The header shows the
 * uuid as the account text and the first and last name joined by a space. The status bar then
 * shows a demo banner for demo users, is hidden when the device is online, and otherwise shows a
 * no-connection notice. A null user changes nothing.
 */
package app.main;

import android.view.View;
import android.widget.TextView;

import app.fleet.model.TruckDataUtilsKt;
import app.fleet.model.User;

import com.google.android.material.navigation.NavigationView;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public UserInfoObserver(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(final Object t) {
        final User user = (User) t;
        if (user != null) {
            // The header is fetched separately for each text field; both lookups use the first
            // header view of the same NavigationView.
            View headerView = ((NavigationView)(this).activity.findViewById(R.id.nav_view)).getHeaderView(0);
            Intrinsics.checkNotNullExpressionValue(headerView, "nav_view.getHeaderView(0)");
            TextView textView = (TextView) headerView.findViewById(R.id.tv_account);
            Intrinsics.checkNotNullExpressionValue(textView, "nav_view.getHeaderView(0).tv_account");
            textView.setText(user.uuid);
            headerView = ((NavigationView)(this).activity.findViewById(R.id.nav_view)).getHeaderView(0);
            Intrinsics.checkNotNullExpressionValue(headerView, "nav_view.getHeaderView(0)");
            textView = (TextView) headerView.findViewById(R.id.tv_user_name);
            Intrinsics.checkNotNullExpressionValue(textView, "nav_view.getHeaderView(0).tv_user_name");
            // For firstName "Ana" and lastName "Berg" the name line reads "Ana Berg".
            textView.setText(new StringBuilder().append(user.firstName)
                    .append(' ')
                    .append(user.lastName)
                    .toString());
            // The demo flag is read from the view model's current user value, not from the emitted
            // object. It is checked before connectivity, so a demo user sees the banner even while
            // offline.
            if (((MainActivity)(this).activity).getViewModel().user.getValue().demoUser) {
                textView = (TextView)(this).activity.findViewById(R.id.status_bar);
                Intrinsics.checkNotNullExpressionValue(textView, "status_bar");
                textView.setVisibility(View.VISIBLE);
                ((TextView)(this).activity.findViewById(R.id.status_bar)).setBackgroundResource(R.color.medium_gray);
                textView = (TextView)(this).activity.findViewById(R.id.status_bar);
                textView.setText(R.string.demo_banner_text);
                // Returning here keeps the connectivity branches from overwriting the demo banner.
                return;
            }
            // Only non-demo users reach this check. When online, the bar is set to GONE, so a
            // banner or notice from an earlier call does not stay on screen.
            if (TruckDataUtilsKt.isOnline(this.activity)) {
                textView = (TextView)(this).activity.findViewById(R.id.status_bar);
                Intrinsics.checkNotNullExpressionValue(textView, "status_bar");
                textView.setVisibility(View.GONE);
                return;
            }
            // Offline fallback: the same bar becomes visible with a grey background and the
            // no-connection message.
            textView = (TextView)(this).activity.findViewById(R.id.status_bar);
            Intrinsics.checkNotNullExpressionValue(textView, "status_bar");
            textView.setVisibility(View.VISIBLE);
            ((TextView)(this).activity.findViewById(R.id.status_bar)).setBackgroundResource(R.color.grey);
            textView = (TextView)(this).activity.findViewById(R.id.status_bar);
            textView.setText(R.string.error_no_connection);
        }
    }
}
