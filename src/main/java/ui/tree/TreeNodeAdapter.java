/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list. visibleNodes holds the rows in
 * display order, and tapping a row with children splices its visible descendants in or out of that
 * list and notifies the matching range. Rows are indented by depth, binders matched by view type
 * create and bind them, and a listener can take over clicks or react to expand-state payloads.
 */
package ui.tree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final List<? extends TreeNodeBinder> renderers;
  public int indent = 30;
  public TreeNodeListener listener;

  public List<TreeNode> visibleNodes = new ArrayList<>();

  /**
   * @param renderers binders that create and bind the view holders, matched by view type
   */
  public TreeNodeAdapter(final List<? extends TreeNodeBinder> renderers) {
    this.renderers = renderers;
  }


  @Override
  public int getItemViewType(int position) {
    return visibleNodes.get(position).content.getViewType();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Left padding grows with depth: a node at level 2 with indent 30 gets 60 px.
    holder.itemView.setPadding(visibleNodes.get(position).getLevel() * indent, 3, 3, 3);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        final TreeNode node = visibleNodes.get(adapterPosition);
        // the view's tag holds the time of the last click; clicks within 500 ms are ignored
        try {
          long time = (long) holder.itemView.getTag();
          if (System.currentTimeMillis() - time < 500){
            return;
          }
        }catch (Exception e){
          // A missing or non-Long tag makes the cast throw, so the first click on a row is never
          // filtered.
          holder.itemView.setTag(System.currentTimeMillis());
        }
        holder.itemView.setTag(System.currentTimeMillis());
          // A listener returning true consumes the click. Otherwise a non-leaf node toggles
          // between expanded and collapsed.
          if(!(listener != null &&  listener.onNodeClick(node, holder))){
              if (!node.isLeaf()) {
                  final boolean isExpand = node.expanded;
                  int position = visibleNodes.indexOf(node) + 1;
                  if (!isExpand){
                      final int nodeSize = insertChildren(node, position);
                      notifyItemRangeInserted(position, nodeSize);
                  } else {
                      final int nodeSize = removeChildren(node, true);
                      notifyItemRangeRemoved(position, nodeSize);
                  }
              }
          }
      }
    });
    for (TreeNodeBinder renderer : renderers) {
      // Every binder whose view type equals the content's view type binds the row, not only the
      // first one.
      if (renderer.getViewType() == visibleNodes.get(position).content.getViewType())
        renderer.bindViewHolder(holder, position, visibleNodes.get(position));
    }

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // Only the first payload is read, and it must be a Bundle. Its IS_EXPAND flag goes to the
    // listener, and the full bind below still runs.
    if (payloads != null && !payloads.isEmpty()) {
      Bundle bundle = (Bundle) payloads.get(0);
      for (String key : bundle.keySet()) {
        switch (key) {
          case "IS_EXPAND":
            if (listener != null) {
              listener.onExpandChanged(bundle.getBoolean(key), holder);
            }
            break;
        }
      }
    }
    onBindViewHolder(holder, position);
  }

  /**
   * Splices item's children into visibleNodes from position, recursing into expanded children, and
   * returns the number of rows added. Example: children B (expanded, holding B1 and B2) and C at
   * position 5 give B at 5, B1 at 6, B2 at 7 and C at 8, and return 4. item.children must be
   * non-null; the click path only calls this for non-leaf nodes.
   */
  public final int insertChildren(TreeNode item, int position) {
    List<TreeNode> children = item.children;
    int nodeSize = 0;
    for (TreeNode node : children) {
      visibleNodes.add(position + nodeSize++, node);
      if (node.expanded) {
        nodeSize += insertChildren(node, position + nodeSize);
      }
    }
    if (!item.expanded) {
      item.toggleExpand();
    }
    return nodeSize;
  }

  /**
   * Appends nodes depth first, descending only into expanded non-leaf nodes, and does not notify
   * RecyclerView.
   */
  public final void flattenNodes(List<TreeNode> nodes) {
    for(TreeNode node : nodes) {
      visibleNodes.add(node);
      if(!node.isLeaf() && node.expanded) flattenNodes(node.children);
    }
  }

  /**
   * Removes all visible descendants of item and returns their count. Only the top call flips
   * item's flag, so expanded descendants keep their state and reappear when item is expanded
   * again.
   */
  public final int removeChildren(TreeNode item, boolean isChangeExpanded){
    int nodeSize = 0;
    if(item.isLeaf()) return nodeSize;
    List<TreeNode> childrenList = item.children;
    nodeSize += childrenList.size();
    visibleNodes.removeAll(childrenList);
    for(TreeNode node : childrenList) {
      if (node.expanded)
        nodeSize += removeChildren(node, false);
    }
    if(isChangeExpanded){
      item.toggleExpand();
    }
    return nodeSize;
  }



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view type is passed to the inflater as a layout resource id, so content view types must
    // be layout ids. A sole binder serves every type, and an unmatched type falls back to the
    // first binder.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    if (renderers.size() == 1) return renderers.get(0).createViewHolder(itemView);

    for (TreeNodeBinder renderer : renderers) {
      if (renderer.getViewType() == viewType)
        return renderer.createViewHolder(itemView);
    }
    return renderers.get(0).createViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    return visibleNodes == null ? 0 : visibleNodes.size();
  }

  public interface TreeNodeListener {

    boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder);

    void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder);

  }
}
