/*
 * Fills one recycled row view from a FenlanorItemViewModel. It sets the label, the total score to
 * one decimal, an optional rank followed by a period, and an icon chosen from the score. Dark
 * items also get white text on a dark grey background. The Context passed to the constructor
 * supplies the strings and colors, and each bind looks its child views up again by id.
 */
package app.fenlanor.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldator.optifleet.R;

import app.fleet.model.Fenlanor;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.ItemViewHolder;

import java.util.Arrays;

/**
 * Binds one fenlanor row: label, score to one decimal, optional rank, icon and dark styling.
 */
public final class FenlanorItemViewHolder extends ItemViewHolder<FenlanorItemViewModel> {
   public final Context context;
   public final View itemView;

   @Override
   public void bind(FenlanorItemViewModel item) {
      super.bind(item);
      TextView textView = (TextView)this.itemView.findViewById(R.id.fenlanor_item_title);
      textView.setText(item.label);
      textView = (TextView)this.itemView.findViewById(R.id.fenlanor_item_score);
      Fenlanor fenlanor = item.fenlanor;
      String fenlanorString;
      // A missing fenlanor or a missing total both show the "not communicated" text.
      if ((fenlanor != null ? fenlanor.fenlanorTotal : null) != null) {
         // Uses the default locale, so the decimal separator follows the device; a total of 7.46
         // shows as 7.5.
         fenlanorString = String.format("%.1f", Arrays.copyOf(new Object[]{fenlanor.fenlanorTotal}, 1));
      } else {
         fenlanorString = this.context.getString(R.string.not_communicated);
      }

      textView.setText(fenlanorString);
      if (item.ranking == null) {
         textView = (TextView)this.itemView.findViewById(R.id.tv_ranking);
         // Both branches set visibility because holders are reused and would otherwise keep the
         // previous row's state.
         textView.setVisibility(View.GONE);
      } else {
         textView = (TextView)this.itemView.findViewById(R.id.tv_ranking);
         textView.setVisibility(View.VISIBLE);
         textView = (TextView)this.itemView.findViewById(R.id.tv_ranking);
         // A ranking of 3 shows as "3.".
         textView.setText(item.ranking + ".");
      }

      Number total;
      // The same null checks as the score text apply here, so a missing fenlanor or a missing
      // total clears the image instead of picking an icon.
      if (fenlanor != null && (total = fenlanor.fenlanorTotal) != null) {
         float score = total.floatValue();
         ((ImageView)this.itemView.findViewById(R.id.fenlanor_item_image)).setImageResource(TruckDataUtilsKt.getFenlanorIconRes(score));
      } else {
         ((ImageView)this.itemView.findViewById(R.id.fenlanor_item_image)).setImageDrawable(null);
      }

      // Colors and background change only when darkMode is true; nothing in this method sets them
      // for other items.
      if (item.darkMode) {
         textView = (TextView)this.itemView.findViewById(R.id.fenlanor_item_title);
         int color = TruckDataUtilsKt.colorFromRes(this.context, R.color.white);
         textView.setTextColor(color);
         textView = (TextView)this.itemView.findViewById(R.id.fenlanor_item_score);
         color = TruckDataUtilsKt.colorFromRes(this.context, R.color.white);
         textView.setTextColor(color);
         RelativeLayout container = (RelativeLayout)this.itemView.findViewById(R.id.fenlanor_item_container);
         container.setBackgroundResource(R.color.grey_dark);
      }

   }

   public FenlanorItemViewHolder(View itemView, Context context) {
      super(itemView);
      this.itemView = itemView;
      this.context = context;
   }
}
