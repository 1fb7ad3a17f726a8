/*
 * Lists driver fenlanor entries filtered by the search text, keeps a header row bound to the
 * driver selection, and opens the details screen when a row is clicked. Three LiveData values of
 * the shared view model feed it. Item changes and search changes both call filterEntries with the
 * latest of the two values, while header changes rebind fenlanorViewHolder. A per-instance map
 * caches view lookups by id and is emptied when the view is destroyed.
 */
package app.fenlanor.list;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.fenlanor.pager.FenlanorFragment;
import app.ui.base.FragmentHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full fenlanor list. It refilters whenever the items or the search text change, and a row click
 * opens the details screen.
 */
public final class DriverFenlanorListFragment extends FenlanorListFragment {
   public HashMap views;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // These observers are tied to the fragment's own lifecycle, not the view's, so they stay
      // registered from onCreate until the fragment is destroyed. The search value passed along
      // may be null if none has been set.
      this.getViewModel().driverItems.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            List list = (List)value;
            DriverFenlanorListFragment.this.filterEntries(list, DriverFenlanorListFragment.this.getViewModel().searchText.getValue());
         }
      });
      this.getViewModel().driverHeader.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            FenlanorItemViewModel item = (FenlanorItemViewModel)value;
            DriverFenlanorListFragment.this.fenlanorViewHolder.bind(item);
         }
      });
      this.getViewModel().searchText.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            String search = (String)value;
            List<FenlanorItemViewModel> items = DriverFenlanorListFragment.this.getViewModel().driverItems.getValue();
            List<FenlanorItemViewModel> list = items;
            // Before any items arrive, an empty list is filtered instead of null.
            if (items == null) {
               list = new ArrayList<>();
            }

            DriverFenlanorListFragment.this.filterEntries(list, search);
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
            // The event is emitted even when no host is attached; only the navigation depends on
            // listener.
            DriverFenlanorListFragment.this.getViewModel().emitEvent(item, 1);
            FragmentHost host = DriverFenlanorListFragment.this.listener;
            if (host != null) {
               host.showFragment(new FenlanorFragment(), "fenlanorDetails");
            }

            return Unit.INSTANCE;
         }

         public ItemClickHandler() {
            // The 1 given here is the arity of the Function1 that this lambda implements.
            super(1);
         }
      }
      this.adapter.itemClickListener = new ItemClickHandler();
   }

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
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the lookup cache after the base teardown, so later lookups search the next view
      // hierarchy.
      this.onViewDestroyed();
   }

   @Override
   public void onViewDestroyed() {
      HashMap cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }
}
