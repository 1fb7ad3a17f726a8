/*
 * Handles the buttons of a truck card. kind picks the action, and fragment must be the
 * TruckCardFragment whose view model supplies the selected truck and the map mode. The actions
 * switch the map mode, open screens with the selected truck as an extra, show the driver contact
 * dialog, or start loading historical positions; service-package checks show a warning dialog when
 * the truck lacks the package. A kind outside 0 to 5 throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.coroutines.IoCoroutineKt;
import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.map.search.MyFleetNowViewModel;
import app.fleet.map.search.OpenTruckHistoricalPositionAction;
import app.contact.ui.DriverContactDialog;
import b.a.a.a.a.truckcard.TruckCardFragment;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.ui.alerts.list.activities.TruckDriverAlertListActivity;
import com.daldator.optifleet.ui.my_fleet_now.closest_dealers.ClosestDealerActivity;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FleetMenuClickListener implements View.OnClickListener {
    public FleetMenuClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    /**
     * Typed as Object but cast to TruckCardFragment on every action path.
     */
    public final Object fragment;

    // Selects which truck card button this listener serves.
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Kind 0 returns the map to its normal mode.
        if (i == 0) {
            ((TruckCardFragment) this.fragment).getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
            return;
        }
        // The nested tests below run inside out. Kind 5 and the fallback throw sit innermost, the
        // branches for kinds 4, 3 and 2 sit in the else parts, and kind 1 is in the outermost
        // else.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        // Kind 5 opens the alert list for the selected truck, passing only its
                        // uuid under KeyTruck.
                        if (i == 5) {
                            Intent intent = new Intent(((TruckCardFragment) this.fragment).requireActivity(), TruckDriverAlertListActivity.class);
                            Truck selectedTruck = ((TruckCardFragment) this.fragment).getViewModel().selectedTruck.getValue();
                            if (selectedTruck != null) {
                                intent.putExtra("KeyTruck", selectedTruck.uuid);
                                ((TruckCardFragment) this.fragment).startActivity(intent);
                                return;
                            } else {
                                // With no selected truck this ends in Intrinsics.d and a throw instead of
                                // opening the screen.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        throw null;
                    }
                    // Kind 4: with the drive service package, the contact dialog opens only when
                    // the truck has a current driver, and nothing happens otherwise; without the
                    // package, a warning dialog is shown. selectedTruck is read again at each step
                    // rather than kept.
                    Truck selectedTruck2 = ((TruckCardFragment) this.fragment).getViewModel().selectedTruck.getValue();
                    if (selectedTruck2 != null) {
                        Intrinsics.checkNotNullExpressionValue(selectedTruck2, "viewModel.selectedTruck.value!!");
                        if (TruckDataUtilsKt.hasDriveServicePackage(selectedTruck2)) {
                            TruckCardFragment fragment = (TruckCardFragment) this.fragment;
                            Truck selectedTruck3 = fragment.getViewModel().selectedTruck.getValue();
                            if (selectedTruck3 != null) {
                                Driver selectedTag = selectedTruck3.currentDriver;
                                if (selectedTag != null) {
                                    DriverContactDialog contactFragment = new DriverContactDialog();
                                    // The driver reaches the dialog through its arguments under
                                    // KeyDriver.
                                    contactFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("KeyDriver", selectedTag)));
                                    contactFragment.show(fragment.getChildFragmentManager(), "DriverContact");
                                }
                            }
                        } else {
                            Fragment fragment2 = (TruckCardFragment) this.fragment;
                            Objects.requireNonNull(fragment2);
                            // The dialog is themed with PrimaryColorTextDialog through a
                            // ContextThemeWrapper and has a single OK button that only closes it.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(fragment2.requireContext(), R.style.PrimaryColorTextDialog));
                            builder.setMessage(R.string.drive_service_package_warning);
                            builder.setPositiveButton(R.string.ok_button, null);
                            builder.show();
                        }
                    } else {
                        // Kind 4 with no selected truck throws rather than showing anything.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Kind 3 opens the closest dealer screen and passes the selected truck object
                    // itself under KeyTruck, whereas kind 5 passes only the uuid.
                    Intent intent2 = new Intent(((TruckCardFragment) this.fragment).requireActivity(), ClosestDealerActivity.class);
                    intent2.putExtra("KeyTruck", ((TruckCardFragment) this.fragment).getViewModel().selectedTruck.getValue());
                    ((TruckCardFragment) this.fragment).startActivity(intent2);
                }
            } else {
                ((TruckCardFragment) this.fragment).getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.GO_TO_DESTINATION);
            }
        } else {
            // Kind 1 loads historical positions only for a truck that has the map service package
            // and has not been offline since midnight. Each of the other cases shows its own
            // message dialog instead.
            Truck selectedTruck4 = ((TruckCardFragment) this.fragment).getViewModel().selectedTruck.getValue();
            if (selectedTruck4 != null) {
                Intrinsics.checkNotNullExpressionValue(selectedTruck4, "viewModel.selectedTruck.value!!");
                if (TruckDataUtilsKt.hasMapServicePackage(selectedTruck4)) {
                    Truck it = ((TruckCardFragment) this.fragment).getViewModel().selectedTruck.getValue();
                    if (it != null) {
                        if (it.activityStatus == ActivityStatus.OFFLINE_SINCE_MIDNIGHT) {
                            Fragment fragment3 = (TruckCardFragment) this.fragment;
                            Objects.requireNonNull(fragment3);
                            androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(fragment3.requireContext(), R.style.PrimaryColorTextDialog));
                            builder2.setMessage(R.string.historical_position_error);
                            builder2.setPositiveButton(R.string.ok_button, null);
                            builder2.show();
                        } else {
                            MyFleetNowViewModel myFleetNowViewModel = ((TruckCardFragment) this.fragment).getViewModel();
                            // refreshing is set to true on this thread before the
                            // historical-position action, built with the view model, is handed to
                            // IoCoroutineKt.io.
                            myFleetNowViewModel.refreshing.setValue(Boolean.TRUE);
                            IoCoroutineKt.io(new OpenTruckHistoricalPositionAction(myFleetNowViewModel, null));
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Without the map service package, the user gets a warning dialog and nothing
                    // is loaded.
                    Fragment fragment4 = (TruckCardFragment) this.fragment;
                    Objects.requireNonNull(fragment4);
                    androidx.appcompat.app.AlertDialog.Builder builder3 = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(fragment4.requireContext(), R.style.PrimaryColorTextDialog));
                    builder3.setMessage(R.string.map_service_package_warning);
                    builder3.setPositiveButton(R.string.ok_button, null);
                    builder3.show();
                }
            } else {
                // With no selected truck this ends in Intrinsics.d and a throw.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
