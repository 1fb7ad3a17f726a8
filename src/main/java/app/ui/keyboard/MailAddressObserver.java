/*
 * Copies each mail address value from the view model into the mail field, which it looks up
 * through the fragment's view cache.
 */
package app.ui.keyboard;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.daldator.optifleet.R;

public final class MailAddressObserver<T>
  implements Observer
{
  public final AlertSettingsFragment fragment;

  public MailAddressObserver(AlertSettingsFragment paramAlertSettingsFragment)
  {
    this.fragment = paramAlertSettingsFragment;
  }

  public final void onChanged(Object paramObject)
  {
    // Edits in the field never flow back here; saving reads the field directly.
    String str = (String)paramObject;
    ((TextInputEditText)this.fragment.getViewById(R.id.et_mail_address)).setText(str);
  }
}
