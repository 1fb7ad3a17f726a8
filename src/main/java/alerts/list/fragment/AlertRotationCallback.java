/*
 * Turns the expand icon of category and type section rows in the tree list: 0 degrees when a node
 * is expanded, 180 when it is collapsed. onNodeClick passes the node's flipped expanded flag to
 * onExpandChanged, which finds the icon view from the holder's class. Holders of any other class
 * are left as they are.
 */
package alerts.list.fragment;

import androidx.recyclerview.widget.RecyclerView;

import alerts.list.adapter.AlertCategoryAdapter;
import alerts.list.adapter.AlertTypeSectionBinder;

import kotlin.jvm.internal.Intrinsics;

import ui.tree.TreeNode;
import ui.tree.TreeNodeAdapter;

/**
 * To handle the rotation of the expand icon.
 */
public final class AlertRotationCallback implements TreeNodeAdapter.TreeNodeListener {
    @Override
    public void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder) {
        // A null holder throws through the Kotlin null check before any rotation is applied.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // Each holder class keeps its icon in a field with a different name, so this branch
        // decides which view turns.
        if (holder instanceof AlertCategoryAdapter.AlertCategoryViewHolder) {
            ((AlertCategoryAdapter.AlertCategoryViewHolder) holder).expandIcon.setRotation(isExpand ? 0 : 180);
        } else if (holder instanceof AlertTypeSectionBinder.ViewHolder) {
            ((AlertTypeSectionBinder.ViewHolder) holder).expandIndicator.setRotation(isExpand ? 0 : 180);
        }
    }

    @Override
    public boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
        if (node == null) {
            Intrinsics.checkNotNullParameter(node, "node");
            throw null;
        }
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // Rotation is applied only when node.isLeaf() is false, using the negation of node.expanded; the
        // method always returns false.
        if (!node.isLeaf()) onExpandChanged(!node.expanded, holder);
        return false;
    }
}
