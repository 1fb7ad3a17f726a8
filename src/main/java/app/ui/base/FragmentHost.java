package app.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the context a BaseFragment attaches to.
 */
public interface FragmentHost
{
    /**
     * BaseFragment keeps the attaching context as listener when it implements this.
     */
    void showFragment(Fragment fragment, String title);
}
