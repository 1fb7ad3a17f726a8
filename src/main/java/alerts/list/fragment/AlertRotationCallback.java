package alerts.list.fragment;

import androidx.recyclerview.widget.RecyclerView;

import alerts.list.adapter.AlertCategoryAdapter;
import alerts.list.adapter.AlertTypeSectionBinder;

import kotlin.jvm.internal.Intrinsics;

import ui.tree.c;

/**
 * To handle the rotation of the expand icon.
 */
public final class AlertRotationCallback implements c.b_2 {
    @Override
    public void a(boolean isExpand, RecyclerView.d0_2 holder) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // Expanded shows the icon at 0 degrees and collapsed at 180; other holder types are left
        // untouched.
        if (holder instanceof AlertCategoryAdapter.AlertCategoryViewHolder) {
            ((AlertCategoryAdapter.AlertCategoryViewHolder) holder).expandIcon.setRotation(isExpand ? 0 : 180);
        } else if (holder instanceof AlertTypeSectionBinder.ViewHolder) {
            ((AlertTypeSectionBinder.ViewHolder) holder).expandIndicator.setRotation(isExpand ? 0 : 180);
        }
    }

    @Override
    public boolean b(o0.a.a.b_2<?> node, RecyclerView.d0_2 holder) {
        if (node == null) {
            Intrinsics.checkNotNullParameter(node, "node");
            throw null;
        }
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // Rotation is applied only when node.c() is false, using the negation of node.d; the
        // method always returns false.
        if (!node.c()) a(!node.d, holder);
        return false;
    }
}
