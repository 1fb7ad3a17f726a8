/*
 * Supplies the two pages of the fenlanor pager, a details page and a general information page,
 * each with a title taken from string resources.
 */
package app.fenlanor.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.daldator.optifleet.R;

import app.fenlanor.details.FenlanorDetailsFragment;
import app.fenlanor.pager.gauge.FenlanorInfoFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class FenlanorPagerAdapter extends FragmentPagerAdapter {
   public final Context context;

   // Item position: always POSITION_NONE so pages are rebuilt on refresh
   @Override
   public int getItemPosition(Object object) {
      return -2;
   }

   public FenlanorPagerAdapter(Context context, FragmentManager fm) {
      super(fm);
      this.context = context;
   }

   // Page count
   @Override
   public int getCount() {
      return 2;
   }

   // Page title
   @Override
   public CharSequence getPageTitle(int position) {
      switch (position) {
         case 0: {
            // Titles follow the same order as getItem; any other position has no title.
            return this.context.getString(R.string.eco_score_details_tab_title);
         }
         case 1: {
            return this.context.getString(R.string.eco_score_general_information_tab_title);
         }
         default: {
            return null;
         }
      }
   }

   // Page fragment
   @Override
   public Fragment getItem(int position) {
      switch (position) {
         case 0:
            return new FenlanorDetailsFragment();
         case 1:
            // This passes false, whereas the truck selection touch opens the same page with true.
            return FenlanorInfoFragment.Companion.newInstance(false);
         default:
            // Any position other than 1 falls back to a new details page, the same as position 0.
            return new FenlanorDetailsFragment();
      }
   }
}
