/*
 * Settings screen that edits a mail address, a unit system and which alert types are enabled, all
 * backed by a preferences store. onCreate subscribes four observers to the view model's LiveData.
 * onViewCreated wires the list, copies the stored values into that LiveData and builds one item
 * list per category, and the observers then push these into the views. Switch toggles change those
 * shared items in place, and the save action writes the field, the radio choice and every selected
 * alert type back to the preferences.
 */
package app.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.model.AlertCategory;
import app.alerts.model.AlertType;
import app.alerts.model.UnitSystem;
import app.event2.SingleEvent;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.BaseFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.daldator.optifleet.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlertSettingsFragment extends BaseFragment
{
  public static final KProperty[] delegatedProperties;
  /**
   * Flag 1 starts the adapter on an empty map; the real groups arrive later through
   * AlertsObserver.
   */
  public final AlertSectionAdapter alertAdapter = new AlertSectionAdapter(null, 1);
  /**
   * Resolved through ViewModelInitializer on the first getViewModel call, not when the fragment is
   * constructed.
   */
  public final Lazy viewModel = TruckDataUtilsKt.lazyValue(new ViewModelInitializer(this, null, null));
  /**
   * Caches views by id for getViewById; it is created on first use and emptied when the view is
   * destroyed.
   */
  public HashMap viewCache;

  static
  {
    KProperty[] arrayOfKProperty = new KProperty[1];
    PropertyReference1Impl localPropertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlertSettingsFragment.class), "viewModel", "getViewModel()Lcom/daldator/optifleet/ui/settings/SettingsViewModel;");
    Reflection.property1(localPropertyReference1Impl);
    arrayOfKProperty[0] = localPropertyReference1Impl;
    delegatedProperties = arrayOfKProperty;
  }

  public final SettingsViewModel getViewModel()
  {
    Lazy localLazy = this.viewModel;
    KProperty localKProperty = delegatedProperties[0];
    return (SettingsViewModel)localLazy.getValue();
  }

  /**
   * Returns the cached view for the id; otherwise it looks the id up in the current root and
   * caches the result, even a null one.
   */
  public final View getViewById(int paramInt)
  {
    if (this.viewCache == null)
      this.viewCache = new HashMap();
    HashMap localHashMap = this.viewCache;
    View localView = (View)localHashMap.get(Integer.valueOf(paramInt));
    if (localView == null)
    {
      // Before onCreateView, or after the view is gone, there is no root, so null is returned and
      // nothing is cached, which lets a later call retry.
      View localView2 = getView();
      localView = null;
      if (localView2 != null)
      {
        localView = localView2.findViewById(paramInt);
        this.viewCache.put(Integer.valueOf(paramInt), localView);
      }
    }
    return localView;
  }

  /**
   * The observers are bound to the fragment itself, so LiveData delivers to them only while the
   * fragment is at least started, which comes after onViewCreated has filled in the values they
   * write to the views.
   */
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Needed for onCreateOptionsMenu to be called and the save action to appear.
    setHasOptionsMenu(true);
    getViewModel().saveEvent.observe(this, new RefreshStatusObserver(this));
    getViewModel().mailAddress.observe(this, new MailAddressObserver(this));
    getViewModel().unitSystem.observe(this, new UnitSystemObserver(this));
    getViewModel().alertsBySection.observe(this, new AlertsObserver(this));
  }

  public final void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    if (paramMenu != null)
    {
      if (paramMenuInflater != null)
      {
        paramMenuInflater.inflate(R.menu.settings_menu, paramMenu);
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
        return;
      }
      throw null;
    }
    throw null;
  }

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    if (paramLayoutInflater != null)
      return paramLayoutInflater.inflate(R.layout.settings_layout, paramViewGroup, false);
    throw null;
  }

  /**
   * Clearing the cache keeps getViewById from returning views of a destroyed layout once a new one
   * is inflated.
   */
  public final void onDestroyView()
  {
    super.onDestroyView();
    HashMap localHashMap = this.viewCache;
    if (localHashMap != null)
      localHashMap.clear();
  }

  /**
   * Empties the same view cache as onDestroyView, without calling any superclass method.
   */
  public final void onDestroyed()
  {
    HashMap localHashMap = this.viewCache;
    if (localHashMap != null)
      localHashMap.clear();
  }

  public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem != null)
    {
      boolean bool2;
      // Only the save item is handled here; every other item gets the superclass result.
      if (paramMenuItem.getItemId() != R.id.action_save)
      {
        bool2 = super.onOptionsItemSelected(paramMenuItem);
      }
      else
      {
        SettingsViewModel localSettingsViewModel = getViewModel();
        // The mail address is read straight from the field because nothing copies edits back into
        // mailAddress.
        TextInputEditText localTextInputEditText = (TextInputEditText)getViewById(R.id.et_mail_address);
        Intrinsics.checkNotNullExpressionValue(localTextInputEditText, "et_mail_address");
        String str1 = String.valueOf(localTextInputEditText.getText());
        RadioButton localRadioButton = (RadioButton)getViewById(R.id.radio_metric);
        Intrinsics.checkNotNullExpressionValue(localRadioButton, "radio_metric");
        UnitSystem localUnitSystem;
        // Any state other than metric checked is stored as IMPERIAL_GB, so a loaded IMPERIAL_US
        // value becomes IMPERIAL_GB on save.
        if (localRadioButton.isChecked())
          localUnitSystem = UnitSystem.METRIC;
        else
          localUnitSystem = UnitSystem.IMPERIAL_GB;
        localSettingsViewModel.preferences.setMailAddress(str1);
        localSettingsViewModel.preferences.setMeasurementUnit(localUnitSystem);
        // setValue dispatches at once to the active RefreshStatusObserver, so the success snackbar
        // is requested before the enabled alerts are written.
        localSettingsViewModel.saveEvent.setValue(new SingleEvent(Boolean.TRUE));
        // collect the alert types of all switched-on items
        ArrayList localArrayList1 = new ArrayList();
        // These lists hold the same item objects that AlertSwitchListener mutates, so they reflect
        // every toggle since the last load; with no map yet, an empty enabled list is stored.
        Map localMap = (Map)localSettingsViewModel.alertsBySection.getValue();
        if (localMap != null)
        {
          // Flattens the sections in map order, keeping only the types of selected items; e.g.
          // {A:[x on, y off], B:[z on]} yields [x, z].
          Iterator localIterator1 = localMap.values().iterator();
          while (localIterator1.hasNext())
          {
            List localList = (List)localIterator1.next();
            ArrayList localArrayList2 = new ArrayList();
            Iterator localIterator2 = localList.iterator();
            while (localIterator2.hasNext())
            {
              Object localObject = localIterator2.next();
              if (((AlertSettingItem)localObject).selected)
                localArrayList2.add(localObject);
            }
            ArrayList localArrayList3 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(localArrayList2, 10));
            Iterator localIterator3 = localArrayList2.iterator();
            while (localIterator3.hasNext())
              localArrayList3.add(((AlertSettingItem)localIterator3.next()).alert);
            localArrayList1.addAll(localArrayList3);
          }
        }
        localSettingsViewModel.preferences.setEnabledAlerts(localArrayList1);
        bool2 = true;
      }
      return bool2;
    }
    throw null;
  }

  /**
   * Rebuilds all state from the preferences each time the view is created, so toggles not saved
   * before the view was destroyed are dropped.
   */
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    if (paramView != null)
    {
      super.onViewCreated(paramView, paramBundle);
      NestedScrollView localNestedScrollView = (NestedScrollView)getViewById(R.id.sv_scrollview);
      localNestedScrollView.requestFocus();
      TextInputEditText localTextInputEditText = (TextInputEditText)getViewById(R.id.et_mail_address);
      localTextInputEditText.setOnFocusChangeListener(new SoftKeyboardFocusListener(this));
      RecyclerView localRecyclerView1 = (RecyclerView)getViewById(R.id.alert_settings_layout);
      Intrinsics.checkNotNullExpressionValue(localRecyclerView1, "alert_settings_layout");
      LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(getContext());
      localRecyclerView1.setLayoutManager(localLinearLayoutManager);
      RecyclerView localRecyclerView2 = (RecyclerView)getViewById(R.id.alert_settings_layout);
      Intrinsics.checkNotNullExpressionValue(localRecyclerView2, "alert_settings_layout");
      AlertSectionAdapter localAlertSectionAdapter = this.alertAdapter;
      localRecyclerView2.setAdapter(localAlertSectionAdapter);
      SettingsViewModel localSettingsViewModel = getViewModel();
      // Setting these LiveData values is what makes MailAddressObserver and UnitSystemObserver
      // fill the field and the radios.
      String str = localSettingsViewModel.preferences.getMailAddress();
      localSettingsViewModel.mailAddress.setValue(str);
      UnitSystem localUnitSystem = localSettingsViewModel.preferences.getMeasurementUnit();
      localSettingsViewModel.unitSystem.setValue(localUnitSystem);
      // one list of switch items per alert category
      LinkedHashMap localLinkedHashMap = new LinkedHashMap();
      // Categories come in enum order and the LinkedHashMap keeps that order, so sections show in
      // declaration order; a category with no alert types still gets an empty list.
      AlertCategory[] arrayOfAlertCategory = AlertCategory.values();
      int i = arrayOfAlertCategory.length;
      int j = 0;
      while (j < i)
      {
        AlertCategory localAlertCategory = arrayOfAlertCategory[j];
        AlertType[] arrayOfAlertType = AlertType.values();
        ArrayList localArrayList1 = new ArrayList();
        int k = arrayOfAlertType.length;
        for (int m = 0; m < k; m++)
        {
          AlertType localAlertType1 = arrayOfAlertType[m];
          // Each type is placed under the single category that getCategory returns for it.
          if (TruckDataUtilsKt.getCategory(localAlertType1) == localAlertCategory)
            localArrayList1.add(localAlertType1);
        }
        ArrayList localArrayList2 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(localArrayList1, 10));
        Iterator localIterator2 = localArrayList1.iterator();
        while (localIterator2.hasNext())
        {
          Object localObject1 = localIterator2.next();
          AlertType localAlertType = (AlertType)localObject1;
          // The initial switch state is whether the stored enabled list contains the type.
          localArrayList2.add(new AlertSettingItem(localAlertType, localSettingsViewModel.preferences.getEnabledAlerts().contains(localAlertType)));
        }
        localLinkedHashMap.put(localAlertCategory, localArrayList2);
        j++;
      }
      // Publishing the map lets AlertsObserver replace the adapter's groups and redraw.
      localSettingsViewModel.alertsBySection.setValue(localLinkedHashMap);
      return;
    }
    throw null;
  }
}
