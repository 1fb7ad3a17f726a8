/*
 * Base for row binders. Subclasses create a view holder from an inflated row, fill it from a node,
 * and report the view type they handle through TreeItemType.
 */
package ui.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeNodeBinder<VH extends RecyclerView.ViewHolder> implements TreeItemType {
  public abstract void bindViewHolder(final VH holder, int position, TreeNode node);

  public abstract VH createViewHolder(final View itemView);

  public static class DefaultHolder extends RecyclerView.ViewHolder {

    public DefaultHolder(final View itemView) {
      super(itemView);
    }
  }
}
