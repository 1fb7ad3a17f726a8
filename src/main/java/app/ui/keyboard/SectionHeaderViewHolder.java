/*
 * Binds a section header row, one per alert category in the grouped list, and sets its title from
 * the label that getLabelRes gives for the category.
 */
package app.ui.keyboard;

import android.view.View;
import android.widget.TextView;

import app.alerts.model.AlertCategory;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.ItemViewHolder;
import com.daldator.optifleet.R;

public final class SectionHeaderViewHolder extends ItemViewHolder<AlertCategory>
{
  public final View itemView;

  public SectionHeaderViewHolder(View paramView)
  {
    super(paramView);
    this.itemView = paramView;
  }

  public final void bind(AlertCategory paramAlertCategory)
  {
    // A null category throws NullPointerException before anything is bound.
    if (paramAlertCategory != null)
    {
      super.bind(paramAlertCategory);
      ((TextView)this.itemView.findViewById(R.id.section_title)).setText(TruckDataUtilsKt.getLabelRes(paramAlertCategory));
      return;
    }
    throw null;
  }
}
