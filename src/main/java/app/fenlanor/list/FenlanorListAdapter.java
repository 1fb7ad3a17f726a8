package app.fenlanor.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.optifleet.R;

import app.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FenlanorListAdapter extends BaseListAdapter {
   // Creates the view holder for an fenlanor row
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView adds the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fenlanor_item, parent, false);
      Context context = parent.getContext();
      return new FenlanorItemViewHolder(view, context);
   }

   // Bit 1 of mask replaces the list by an empty one
   public FenlanorListAdapter() { this(null, 1); }

   public FenlanorListAdapter(List objectList, int mask) {
      // With bit 1 set, the given list is ignored even when it is non-null, and the adapter starts
      // empty.
      super((mask & 1) != 0 ? new ArrayList() : objectList);
   }
}
