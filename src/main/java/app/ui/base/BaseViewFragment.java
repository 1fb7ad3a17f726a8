/*
 * Base dialog fragment that calls the releaseViews hook when its view is destroyed.
 */
package app.ui.base;

public abstract class BaseViewFragment extends androidx.fragment.app.DialogFragment {
    public BaseViewFragment() { getClass().getSimpleName(); }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    public void releaseViews() { }
}
