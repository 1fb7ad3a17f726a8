/*
 * Supplies the two eco score pages, a driver list at index 0 and a truck list at index 1, with
 * their tab titles from string resources. The page fragments are created once in the constructor
 * and served from the array by index.
 */
package app.fenlanor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.fenlanor.list.DriverFenlanorListFragment;
import app.fenlanor.list.TruckFenlanorListFragment;

import com.daldator.optifleet.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * View pager adapter with the driver and truck eco score tabs.
 *
 *
 */

public final class FenlanorPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public final Fragment[] fragments;

    @Override
    public int getItemPosition(Object object) {
        if (object != null) {
            // -2 is the PagerAdapter POSITION_NONE value, so every page counts as changed whenever
            // the data set changes.
            return -2;
        }
        Intrinsics.checkNotNullParameter(object, "object");
        throw null;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return context.getString(R.string.eco_score_tabbar_driver_title);
        } else if (i != 1) {
            // Any index other than 0 or 1 has no title.
            return null;
        }
        return context.getString(R.string.eco_score_tabbar_truck_title);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    public FenlanorPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.context = context;
        this.fragments = new Fragment[]{
                new DriverFenlanorListFragment(),
                new TruckFenlanorListFragment()
        };
    }


}
