/*
 * Holds the settings screen state as LiveData next to the preferences store that the fragment
 * loads from and saves to; every LiveData starts empty until the fragment fills it.
 */
package app.ui.keyboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.alerts.model.AlertCategory;
import app.alerts.model.UnitSystem;
import app.event2.SingleEvent;
import app.repository2.OptifleetPreferences;

import java.util.List;
import java.util.Map;

public final class SettingsViewModel extends ViewModel
{
  /**
   * The lists hold mutable items shared with the row switches, so toggles change them without a
   * new value being set.
   */
  public final MutableLiveData<Map<AlertCategory, List<AlertSettingItem>>> alertsBySection;
  public final MutableLiveData<String> mailAddress;
  public final OptifleetPreferences preferences;
  public final MutableLiveData<SingleEvent<Boolean>> saveEvent;
  public final MutableLiveData<UnitSystem> unitSystem;

  public SettingsViewModel(OptifleetPreferences paramOptifleetPreferences)
  {
    this.preferences = paramOptifleetPreferences;
    this.mailAddress = new MutableLiveData();
    this.unitSystem = new MutableLiveData();
    this.saveEvent = new MutableLiveData();
    this.alertsBySection = new MutableLiveData();
  }
}
