/*
 * Adds a fixed gap below each RecyclerView item. The dimension resource is resolved once in the
 * constructor, and its value is written into every item's bottom offset.
 */
package app.ui.map.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            throw null;
        } else if (state != null) {
            // Only the bottom offset is set; left, top and right keep the values RecyclerView
            // passed in.
            rect.bottom = this.bottomSpacing;
        } else {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
    }

    public SpacingDecoration(Context context, int bottomSpacingRes) {
        // getDimension returns pixels as a float and the cast truncates, so 7.9px becomes 7.
        this.bottomSpacing = (int) context.getResources().getDimension(bottomSpacingRes);
    }
}
