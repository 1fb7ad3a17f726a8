/*
 * Lists truck fenlanor entries filtered by the search text, with a header row for the current
 * truck selection. Item changes and search changes both call filterEntries with the latest of the
 * two values, and header changes rebind fenlanorViewHolder. A row click emits an event and opens
 * the details screen. Releasing a touch on the selection frame, when the header holds a fenlanor,
 * emits a different event, opens the info page and retitles the activity toolbar. View lookups are
 * cached per id, and the cache is cleared when the view is destroyed.
 */
package app.fenlanor.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.daldator.optifleet.R;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.fenlanor.pager.gauge.FenlanorInfoFragment;
import app.fenlanor.pager.FenlanorFragment;
import app.ui.base.FragmentHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TruckFenlanorListFragment extends FenlanorListFragment {
   public HashMap views;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // These observers are registered against the fragment's lifecycle in onCreate, so each one
      // lives until the fragment is destroyed, not just its view.
      this.getViewModel().truckItems.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            List list = (List)value;
            TruckFenlanorListFragment.this.filterEntries(list, TruckFenlanorListFragment.this.getViewModel().searchText.getValue());
         }
      });
      this.getViewModel().truckHeader.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            FenlanorItemViewModel item = (FenlanorItemViewModel)value;
            TruckFenlanorListFragment.this.fenlanorViewHolder.bind(item);
         }
      });
      this.getViewModel().searchText.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            String search = (String)value;
            List<FenlanorItemViewModel> items = TruckFenlanorListFragment.this.getViewModel().truckItems.getValue();
            List<FenlanorItemViewModel> list = items;
            // An empty list stands in when no truck items have been set yet.
            if (items == null) {
               list = new ArrayList<>();
            }

            TruckFenlanorListFragment.this.filterEntries(list, search);
         }
      });
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Opens the fenlanor details for the clicked item
      final class ItemClickHandler extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            FenlanorItemViewModel item = (FenlanorItemViewModel)value;
            // The event is emitted whether or not a host is attached; only showing the details
            // screen depends on listener.
            TruckFenlanorListFragment.this.getViewModel().emitEvent(item, 2);
            FragmentHost host = TruckFenlanorListFragment.this.listener;
            if (host != null) {
               host.showFragment(new FenlanorFragment(), "fenlanorDetails");
            }

            return Unit.INSTANCE;
         }

         public ItemClickHandler() {
            super(1);
         }
      }
      this.adapter.itemClickListener = new ItemClickHandler();
      ((FrameLayout)this.findCachedViewById(R.id.fenlanor_selection)).setOnTouchListener(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View touched, MotionEvent motionEvent) {
            // On release, open the info page for the current selection
            if (motionEvent.getAction() == 1) {
               // Action 1 is MotionEvent.ACTION_UP, so down and move events pass this check
               // without doing anything.
               FenlanorItemViewModel selection = TruckFenlanorListFragment.this.getViewModel().truckHeader.getValue();
               // With no selection or no fenlanor, nothing opens, but the touch is still consumed.
               if (selection != null && selection.fenlanor != null) {
                  TruckFenlanorListFragment.this.getViewModel().emitEvent(TruckFenlanorListFragment.this.getViewModel().truckHeader.getValue(), 4);
                  FragmentHost host = TruckFenlanorListFragment.this.listener;
                  if (host != null) {
                     // The info page is created with true here, while the pager's information tab
                     // passes false.
                     host.showFragment(FenlanorInfoFragment.Companion.newInstance(true), "fenlanorDetails");
                  }

                  Activity activity = TruckFenlanorListFragment.this.getActivity();
                  if (activity != null) {
                     Toolbar toolbar = (Toolbar)activity.findViewById(R.id.toolbar);
                     if (toolbar != null) {
                        Context context = TruckFenlanorListFragment.this.getContext();
                        String title;
                        if (context != null) {
                           title = context.getString(R.string.eco_score_selection_info_title);
                        } else {
                           // Without a context the toolbar title is set to null.
                           title = null;
                        }

                        toolbar.setTitle(title);
                     }
                  }
               }
            }

            // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture,
            // and so the release, coming to this listener.
            return true;
         }
      });
   }

   /**
    * Finds the view with this id under getView on a cache miss and stores it. It returns null
    * without caching when there is no view yet.
    */
   public View findCachedViewById(int id) {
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

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the view cache once the base class has torn the view down.
      this.onViewDestroyed();
   }
}
