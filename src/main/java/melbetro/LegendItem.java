/*
 * Immutable legend entry that pairs an index with a non-null activity status; FleetStatFragment
 * sorts entries into the online or offline list by that status.
 */
package melbetro;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.jvm.internal.Intrinsics;

public final class LegendItem {
    public final int legendIndex;
    public final ActivityStatus status;

    public LegendItem(int legendIndex, ActivityStatus status) {
        if (status == null) {
            Intrinsics.checkNotNullParameter(status, "activityStatus");
            throw null;
        }
        this.legendIndex = legendIndex;
        this.status = status;
    }
}
