/*
 * Screen that shows fleet activity statistics as two donut graphs and two legend lists, and lets
 * the user change the truck filter. onViewCreated hides the content, wires the adapters and graph
 * settings, sets loading to true and starts LoadDataCoroutine. The observers registered in
 * onCreate then show the content, split the legend items between the online and offline lists, and
 * fill in the percentage and sync time. Legend taps go to filterByStatus on the view model. The
 * show-all button enables every status and emits messageEvent, whose observer returns an OK result
 * with the FilteringTrucks extra and finishes the activity.
 */
package melbetro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fleet.model.TruckDataUtilsKt;
import app.core.coroutines.IoCoroutineKt;
import app.ui.base.BaseFragment;
import app.event2.SingleEvent;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.ui.my_fleet_now.melbetro.views.FleetStatDonutGraphView;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class FleetStatFragment extends BaseFragment {
    /**
     * Holds the reflective reference to the viewModel property, filled once in the static block.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Maps view ids to views found under the current root; it is created on the first lookup and
     * cleared when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Resolved through ViewModelResolver on the first getViewModel call, then reused for the life
     * of this fragment.
     */
    public final Lazy viewModelDelegate = TruckDataUtilsKt.lazyValue(new ViewModelResolver(this, null, null));
    /**
     * Both adapters start with an empty list (flags 1); the legendItems observer later replaces
     * their items.
     */
    public final LegendAdapter onlineAdapter = new LegendAdapter(null, 1);
    public final LegendAdapter offlineAdapter = new LegendAdapter(null, 1);

    // Metadata of the lazily resolved view model property.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FleetStatFragment.class), "viewModel",
                "getViewModel()Lcom/daldator/optifleet/ui/my_fleet_now/melbetro/FleetStatViewModel;");
        Objects.requireNonNull(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the owner here, so these observers stay registered from onCreate
        // until onDestroy, across view recreation.
        getViewModel().legendItems.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List allItems = (List) value;
                ViewGroup contentLayout = (ConstraintLayout) FleetStatFragment.this.findCachedViewById(R.id.content_layout);
                Intrinsics.checkNotNullExpressionValue(contentLayout, "content_layout");
                // The content stays hidden from onViewCreated until the first legend list arrives.
                contentLayout.setVisibility(View.VISIBLE);
                FleetStatDonutGraphView smallGraph = (FleetStatDonutGraphView) FleetStatFragment.this.findCachedViewById(R.id.fleet_donut_graph_small);
                Intrinsics.checkNotNullExpressionValue(allItems, "allItems");
                // Both graphs get the full list, while the two legend lists below get disjoint
                // parts of it.
                smallGraph.setFleetStatViewModels(allItems);
                ((FleetStatDonutGraphView) FleetStatFragment.this.findCachedViewById(R.id.fleet_donut_graph_big)).setFleetStatViewModels(allItems);
                ((FleetStatDonutGraphView) FleetStatFragment.this.findCachedViewById(R.id.fleet_donut_graph_big)).startAnimation();
                ((FleetStatDonutGraphView) FleetStatFragment.this.findCachedViewById(R.id.fleet_donut_graph_small)).startAnimation();
                // Items with any status other than OFFLINE_SINCE_MIDNIGHT go online and the rest
                // go offline, so each item lands in exactly one list: five items with two offline
                // give three and two rows.
                ArrayList onlineItems = new ArrayList<>();
                for (Object item : allItems) {
                    if (((LegendItem) item).status != ActivityStatus.OFFLINE_SINCE_MIDNIGHT) {
                        onlineItems.add(item);
                    }
                }
                LegendAdapter online = FleetStatFragment.this.onlineAdapter;
                // A new list is assigned and notifyDataSetChanged redraws every row; no diffing is
                // done.
                online.items = onlineItems;
                online.notifyDataSetChanged();
                ArrayList offlineItems = new ArrayList<>();
                for (Object item : allItems) {
                    if (((LegendItem) item).status == ActivityStatus.OFFLINE_SINCE_MIDNIGHT) {
                        offlineItems.add(item);
                    }
                }
                LegendAdapter offline = FleetStatFragment.this.offlineAdapter;
                offline.items = offlineItems;
                offline.notifyDataSetChanged();
            }
        });
        getViewModel().activePercentage.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Integer percentage = (Integer) value;
                TextView percentageView = (TextView) FleetStatFragment.this.findCachedViewById(R.id.tv_legend_percentage_online);
                Intrinsics.checkNotNullExpressionValue(percentageView, "tv_legend_percentage_online");
                // The doubled percent sign prints a literal one, so 75 shows as 75%.
                TruckDataUtilsKt.setFormattedText(new Object[]{percentage}, 1, "%d%%", "java.lang.String.format(format, *args)", percentageView);
            }
        });
        getViewModel().trackingTime.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Long time = (Long) value;
                TextView syncDateView = (TextView) FleetStatFragment.this.findCachedViewById(R.id.tv_sync_date);
                Intrinsics.checkNotNullExpressionValue(syncDateView, "tv_sync_date");
                // The pattern comes from a string resource, and the formatter uses the default
                // locale; the value is epoch milliseconds.
                String pattern = FleetStatFragment.this.getString(R.string.date_time_format);
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                Intrinsics.checkNotNullExpressionValue(time, "it");
                long millis = time;
                syncDateView.setText(format.format(new Date(millis)));
            }
        });
        getViewModel().messageEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The event's content is not read; any emission ends the screen.
                SingleEvent event = (SingleEvent) value;
                Intent filterResult = new Intent();
                filterResult.putExtra("FilteringTrucks", true);
                Activity activity = FleetStatFragment.this.getActivity();
                if (activity != null) {
                    // -1 equals Activity.RESULT_OK and is returned with FilteringTrucks set to
                    // true; requireActivity on the next line throws IllegalStateException if the
                    // fragment is detached.
                    activity.setResult(-1, filterResult);
                }
                FleetStatFragment.this.requireActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.melbetro_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old hierarchy, so the map is emptied; otherwise lookups after
        // recreation would return detached views.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        ViewGroup contentLayout = (ConstraintLayout) findCachedViewById(R.id.content_layout);
        Intrinsics.checkNotNullExpressionValue(contentLayout, "content_layout");
        contentLayout.setVisibility(View.GONE);
        RecyclerView offlineList = (RecyclerView) findCachedViewById(R.id.lv_legend_offline);
        Intrinsics.checkNotNullExpressionValue(offlineList, "lv_legend_offline");
        offlineList.setAdapter(offlineAdapter);
        RecyclerView onlineList = (RecyclerView) findCachedViewById(R.id.lv_legend_online);
        Intrinsics.checkNotNullExpressionValue(onlineList, "lv_legend_online");
        onlineList.setAdapter(onlineAdapter);
        // Ids 0 and 1 mark the online and offline lists; both call filterByStatus with the tapped
        // item's status.
        onlineAdapter.itemClickListener = new StatusFilterHandler(0, this);
        offlineAdapter.itemClickListener = new StatusFilterHandler(1, this);
        ((ImageView) findCachedViewById(R.id.bt_show_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FleetStatViewModel viewModel = FleetStatFragment.this.getViewModel();
                // Enables every ActivityStatus value; setValue on messageEvent then triggers the
                // observer that finishes the activity, and setValue needs the main thread, where
                // click handlers run.
                viewModel.preferences.setEnabledActivities(kotlin.collections.CollectionsKt.mutableListOf(ActivityStatus.values()));
                viewModel.messageEvent.setValue(new SingleEvent<>(Boolean.TRUE));
            }
        });
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_small)).setUseDarkColors(true);
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_small)).setDrawInnerText(true);
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_small)).setAnimationDuration(500);
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_small)).setAnimationDelay(500);
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_big)).setAnimationDuration(500);
        ((FleetStatDonutGraphView) findCachedViewById(R.id.fleet_donut_graph_big)).setAnimationDelay(500);
        FleetStatViewModel viewModel = getViewModel();
        // Set before the coroutine starts and before the loading observer is added; LiveData
        // delivers the latest value to a newly active observer, so the progress bar still reflects
        // it.
        viewModel.loading.setValue(Boolean.TRUE);
        LoadDataCoroutine job = new LoadDataCoroutine(viewModel, null);
        IoCoroutineKt.io(job);
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed;
        // the null checks cover a missing progress bar or a moment with no view.
        getViewModel().loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean isLoading = (Boolean) value;
                if (isLoading != null) {
                    if (isLoading) {
                        ProgressBar progressBar = (ProgressBar) FleetStatFragment.this.findCachedViewById(R.id.progress_melbetro);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ProgressBar progressBar = (ProgressBar) FleetStatFragment.this.findCachedViewById(R.id.progress_melbetro);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewDestroyed() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks in the cache first and falls back to findViewById on the root; with no root it returns
     * null without caching. A null lookup result is stored but counts as a miss next time, so the
     * id is searched again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The first call runs ViewModelResolver through the lazy delegate; later calls return the same
     * instance.
     */
    public final FleetStatViewModel getViewModel() {
        Lazy delegate = this.viewModelDelegate;
        KProperty property = delegatedProperties[0];
        return (FleetStatViewModel) delegate.getValue();
    }
}
