/*
 * Opens the mission contact dialog for a chosen journey. When invoked with a Journey, it puts that
 * journey into the dialog's arguments and shows the dialog from the closest truck fragment.
 */
package app.fleet.closest;

import androidx.fragment.app.Fragment;

import app.contact.ui.MissionContactDialog;
import app.model.Journey;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class AssignMissionAction extends Lambda implements Function1 {
    public final ClosestTruckFragment fragment;

    public AssignMissionAction(ClosestTruckFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Journey it = (Journey) obj;
        // A null journey fails here with the Kotlin null-parameter exception, so no dialog is
        // built.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        Fragment closestTruckFragment = this.fragment;
        Objects.requireNonNull(closestTruckFragment);
        MissionContactDialog missionContactDialog = new MissionContactDialog();
        missionContactDialog.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("KeyJourney", it)));
        // The child fragment manager ties the dialog to this fragment; the tag "AssignMission"
        // names it in that manager.
        missionContactDialog.show(closestTruckFragment.getChildFragmentManager(), "AssignMission");
        return Unit.INSTANCE;
    }
}
