/*
 * Shows a legend of map icons in a RecyclerView. In onCreate the fragment subscribes to the view
 * model's items LiveData. In onViewCreated it gives the list a LinearLayoutManager and the
 * adapter, builds nineteen legend entries from string, drawable and colour resources, and posts
 * them to that LiveData. The observer then hands the posted list to the adapter and refreshes it,
 * so data flows from fragment to view model to observer to adapter. Views are looked up through an
 * id-keyed cache that is cleared when the view is destroyed.
 */
package app.ui.lexicon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.BaseFragment;
import app.ui.base.BaseListAdapter;

import com.daldator.optifleet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LexiconFragment extends BaseFragment {
    /**
     * One reflective reference to the viewModel property, loaded into a local before each access
     * to the delegate.
     */
    public static final KProperty[] viewModelProperties;
    /**
     * Built with bit 1 of defaults set, so it holds an empty list until the observer delivers the
     * legend.
     */
    public LexiconAdapter adapter = new LexiconAdapter(null, 1);
    /**
     * Creates the LexiconViewModel on the first getValue() through LexiconViewModelLazy, which
     * passes this fragment as the lifecycle owner.
     */
    public final Lazy viewModel$delegate = TruckDataUtilsKt.lazyValue(new LexiconViewModelLazy(this, null, null));
    /**
     * Id-to-view cache used by findCachedView. It is emptied in onDestroyView and in
     * onViewDestroyed.
     */
    public HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LexiconFragment.class), "viewModel",
                "getViewModel()Lcom/daldator/optifleet/ui/lexicon/LexiconViewModel;");
        Objects.requireNonNull(reference);
        properties[0] = reference;
        viewModelProperties = properties;
    }

    /**
     * Returns the view for an id from the cache or, on a miss, from getView(). It returns null
     * without caching when there is no view yet. A null findViewById result is stored, but get
     * returns null for it, so that id is searched again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lazy lazy = this.viewModel$delegate;
        KProperty property = viewModelProperties[0];
        ((LexiconViewModel) lazy.getValue()).items.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                BaseListAdapter listAdapter = LexiconFragment.this.adapter;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Replaces the adapter's list reference instead of copying it.
                // notifyDataSetChanged then redraws every row, since no diff is computed.
                listAdapter.items = list;
                LexiconFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.lexicon_layout, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Clearing here stops views of the destroyed hierarchy from being returned after the view
        // is recreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            // getView() already returns the inflated view by onViewCreated, so the lookup
            // succeeds. The cast relies on lv_information being a RecyclerView in lexicon_layout.
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.lv_information);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "lv_information");
            Context requireContext = requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
            // Second lookup of the same id, now served from the cache.
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.lv_information);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "lv_information");
            recyclerView2.setAdapter(this.adapter);
            Lazy lazy = this.viewModel$delegate;
            KProperty property = viewModelProperties[0];
            // onCreate runs before onViewCreated, so this normally returns the view model created
            // there instead of building a new one.
            LexiconViewModel viewModel = (LexiconViewModel) lazy.getValue();
            Objects.requireNonNull(viewModel);
            // The legend is rebuilt on every onViewCreated, so each view recreation posts a new
            // list and the adapter refreshes again. setValue runs on the main thread, where
            // onViewCreated is called.
            ArrayList<LexiconItem> arrayList = new ArrayList<>();
            String string = viewModel.context.getString(R.string.legend_distance_to_destination);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_distance_to_destination)");
            // The four-argument constructor with defaults 4 stores tintColor 0, which the view
            // holder treats as no colour filter. This entry is therefore drawn untinted.
            arrayList.add(new LexiconItem(string, R.drawable.ic_distance_to_destination, 0, 4));
            String string2 = viewModel.context.getString(R.string.legend_time_to_destination);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…gend_time_to_destination)");
            arrayList.add(new LexiconItem(string2, R.drawable.ic_time_to_destination, 0, 4));
            String string3 = viewModel.context.getString(R.string.legend_current_speed);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.legend_current_speed)");
            arrayList.add(new LexiconItem(string3, R.drawable.ic_speed, 0, 4));
            String string4 = viewModel.context.getString(R.string.legend_refresh);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.legend_refresh)");
            // Uses the three-argument constructor, so tintColor is the resolved colorPrimary
            // colour int, not a resource id.
            arrayList.add(new LexiconItem(string4, R.drawable.ic_refresh, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.colorPrimary)));
            String string5 = viewModel.context.getString(R.string.legend_fuel_level);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.legend_fuel_level)");
            arrayList.add(new LexiconItem(string5, R.drawable.ic_fuel, 0, 4));
            String string6 = viewModel.context.getString(R.string.legend_assign_a_mission_truck);
            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.stri…d_assign_a_mission_truck)");
            arrayList.add(new LexiconItem(string6, R.drawable.ic_go_to_destination, 0, 4));
            String string7 = viewModel.context.getString(R.string.legend_assign_a_mission_address);
            Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.stri…assign_a_mission_address)");
            arrayList.add(new LexiconItem(string7, R.drawable.ic_assign_mission, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.colorPrimary)));
            String string8 = viewModel.context.getString(R.string.legend_historical_position);
            Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.stri…gend_historical_position)");
            arrayList.add(new LexiconItem(string8, R.drawable.ic_show_historical_position, 0, 4));
            String string9 = viewModel.context.getString(R.string.legend_send_note);
            Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string.legend_send_note)");
            arrayList.add(new LexiconItem(string9, R.drawable.ic_mail_reminder, 0, 4));
            String string10 = viewModel.context.getString(R.string.legend_alert_read);
            Intrinsics.checkNotNullExpressionValue(string10, "context.getString(R.string.legend_alert_read)");
            // Read and unread alerts share ic_mark_as_read and differ only by tint, green versus
            // red.
            arrayList.add(new LexiconItem(string10, R.drawable.ic_mark_as_read, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.green)));
            String string11 = viewModel.context.getString(R.string.legend_alert_unread);
            Intrinsics.checkNotNullExpressionValue(string11, "context.getString(R.string.legend_alert_unread)");
            arrayList.add(new LexiconItem(string11, R.drawable.ic_mark_as_read, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.red)));
            String string12 = viewModel.context.getString(R.string.legend_poi_marker);
            Intrinsics.checkNotNullExpressionValue(string12, "context.getString(R.string.legend_poi_marker)");
            arrayList.add(new LexiconItem(string12, R.drawable.ic_poi_marker, 0, 4));
            String string13 = viewModel.context.getString(R.string.legend_waiting_status);
            Intrinsics.checkNotNullExpressionValue(string13, "context.getString(R.string.legend_waiting_status)");
            // The entries from waiting through offline-since-midnight reuse ic_truck_marker and
            // are told apart only by tint. The cluster entry uses the same drawable untinted.
            arrayList.add(new LexiconItem(string13, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_waiting)));
            String string14 = viewModel.context.getString(R.string.legend_resting_status);
            Intrinsics.checkNotNullExpressionValue(string14, "context.getString(R.string.legend_resting_status)");
            arrayList.add(new LexiconItem(string14, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_resting)));
            String string15 = viewModel.context.getString(R.string.legend_driving_status);
            Intrinsics.checkNotNullExpressionValue(string15, "context.getString(R.string.legend_driving_status)");
            arrayList.add(new LexiconItem(string15, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_driving)));
            String string16 = viewModel.context.getString(R.string.legend_working_status);
            Intrinsics.checkNotNullExpressionValue(string16, "context.getString(R.string.legend_working_status)");
            arrayList.add(new LexiconItem(string16, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_working)));
            String string17 = viewModel.context.getString(R.string.legend_offline_status);
            Intrinsics.checkNotNullExpressionValue(string17, "context.getString(R.string.legend_offline_status)");
            arrayList.add(new LexiconItem(string17, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_offline)));
            String string18 = viewModel.context.getString(R.string.legend_offline_since_midnight_status);
            Intrinsics.checkNotNullExpressionValue(string18, "context.getString(R.stri…ne_since_midnight_status)");
            arrayList.add(new LexiconItem(string18, R.drawable.ic_truck_marker, TruckDataUtilsKt.colorFromRes(viewModel.context, R.color.truck_offline_since_midnight)));
            String string19 = viewModel.context.getString(R.string.legend_cluster_status);
            Intrinsics.checkNotNullExpressionValue(string19, "context.getString(R.string.legend_cluster_status)");
            arrayList.add(new LexiconItem(string19, R.drawable.ic_truck_marker, 0, 4));
            // Publishes the legend entries to the observing adapter.
            viewModel.items.setValue(arrayList);
            return;
        }
        // checkNotNullParameter throws for a null view.
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    @Override // app.ui.base.BaseFragment
    public void onViewDestroyed() {
        // BaseFragment's teardown hook empties the same cache as onDestroyView.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
