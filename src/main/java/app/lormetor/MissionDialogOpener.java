/*
 * Callback that opens the mission contact dialog for a chosen journey on the fragment's fragment
 * manager, under the tag Mission.
 */
package app.lormetor;

import app.model.Journey;
import app.fleet.model.Truck;
import app.contact.ui.MissionContactDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MissionDialogOpener extends Lambda implements Function1 {
    public final ClosestDealerFragment fragment;

    @Override
    public Object invoke(Object o) {
        Journey journey = (Journey) o;
        if (journey == null) {
            Intrinsics.checkNotNullParameter(journey, "it");
            throw null;
        }
        // A truck without a current driver opens nothing; requireFragmentManager throws
        // IllegalStateException when the fragment is not attached.
        if (((Truck) journey.origin).currentDriver != null) {
            MissionContactDialog.newInstance(journey).show(fragment.requireFragmentManager(), "Mission");
        }
        return Unit.INSTANCE;
    }

    public MissionDialogOpener(ClosestDealerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
