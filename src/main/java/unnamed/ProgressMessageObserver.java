package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.SplashscreenActivity;

/**
 * kind 0 writes the observed String into tv_progress_message and kind 1 passes it to showErrorSnackbar.
 * Other kinds reach throw null, and owner must be a SplashscreenActivity.
 */
public final class ProgressMessageObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((SplashscreenActivity) this.owner).showErrorSnackbar((String) obj);
                return;
            }
            throw null;
        }
        TextView textView = (TextView) ((SplashscreenActivity) this.owner).findViewCached(R.id.tv_progress_message);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_progress_message");
        textView.setText((String) obj);
    }

    public ProgressMessageObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
