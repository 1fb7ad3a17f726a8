/*
 * LiveData observer for LoginActivity: mode 0 shows each new string in the tv_progress_message
 * text view, and mode 1 passes it to showErrorSnackbar. The observed value is cast to String, so
 * the source must emit strings. The text view is looked up on every change rather than cached.
 */
package unnamed;

import android.widget.TextView;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.LoginActivity;

public final class LoginMessageObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int mode;
    public final Object owner;

    public LoginMessageObserver(final int mode,
                                final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.mode) {
            case 0:
                String message = (String) t;
                TextView progressBarMessage = (TextView)
                        ((LoginActivity) this.owner).findViewById(R.id.tv_progress_message);
                // If the layout lacks the view, findViewById gives null and this check throws
                // before setText is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBarMessage, "tv_progress_message");
                progressBarMessage.setText(message);
                return;
            case 1:
                String errorMessage = (String) t;
                ((LoginActivity) this.owner).showErrorSnackbar(errorMessage);
                return;
            default:
                throw null;
        }
    }
}
