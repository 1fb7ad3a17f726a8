/*
 * Shows a legend panel and closes it when the close icon is tapped, by removing itself in a
 * fragment transaction that slides it down. View lookups go through findCachedViewById, which
 * keeps a per-instance map from view id to the view found. That map is cleared when the view
 * hierarchy is destroyed, so a new hierarchy never gets views from the old one.
 */
package app.fenlanor.legend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.daldator.optifleet.R;

import app.ui.base.BaseFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class LegendFragment extends BaseFragment {
   public HashMap views;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fenlanor_legend_layout, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      View closeButton = this.findCachedViewById(R.id.iv_close_legend);
      ((ImageView)closeButton).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Slide the legend out and remove it
            Fragment fragment = LegendFragment.this;
            FragmentManager fragmentManager = (FragmentManager)fragment.requireFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The animations must be set before remove so that they apply to this removal; commit
            // schedules the transaction rather than running it at once.
            transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
            transaction.remove(fragment);
            transaction.commit();
         }
      });
   }

   /**
    * Returns the view for this id and searches under getView only on a cache miss. With no view
    * yet it returns null and caches nothing. A null lookup result is stored but still reads as a
    * miss, so it is searched again next time.
    */
   public final View findCachedViewById(int id) {
      if (this.views == null) {
         this.views = new HashMap();
      }

      View cached = (View)this.views.get(id);
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         View view = root.findViewById(id);
         this.views.put(id, view);
         cached = view;
      }

      return cached;
   }

   @Override
   public void onViewDestroyed() {
      HashMap cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }
}
