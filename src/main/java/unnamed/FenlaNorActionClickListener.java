/*
 * Runs the share and contact actions of the eco-score details screen. Each click gets the
 * FenlanorViewModel from the host fragment, and in demo mode it stops with a demo_restriction_text
 * error event. Otherwise it builds an SMS, an e-mail or a phone call from the selected item. The
 * driver-directed cases 0, 1 and 3 act only when selectedType is 1, look the driver up by the
 * selected item's label through driversInteractor, and return silently for any other type.
 * User-facing errors are set on errorMessage as SingleEvent values, while a missing item or driver
 * ends in Intrinsics.throwNpe() followed by throw null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.fleet.model.Driver;
import app.fleet.model.Fenlanor;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.FleetSearchUseCase;
import app.fenlanor.FenlanorViewModel;
import app.fenlanor.details.FenlanorDetailsFragment;
import app.fenlanor.list.FenlanorItemViewModel;
import app.event2.SingleEvent;

import com.daldator.optifleet.R;

/**
 * action selects the branch, 0 to 3; any other value reaches throw null, a NullPointerException.
 * host must be an FenlanorDetailsFragment or the cast throws ClassCastException.
 */
public final class FenlaNorActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Sends the eco-score details of the selected driver by SMS
                FenlanorViewModel viewModel = ((FenlanorDetailsFragment) this.host).getViewModel();
                // Demo mode is checked before everything else: no lookup and no SMS happen, only
                // the error event.
                if (viewModel.preferences.isDemoMode()) {
                    viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
                    return;
                } else if (viewModel.selectedType == 1) {
                    FleetSearchUseCase driversInteractor = viewModel.driversInteractor;
                    FenlanorItemViewModel selectedItem = viewModel.selectedItem;
                    if (selectedItem != null) {
                        // The driver is matched by the item's label text; a null result goes to
                        // the throwNpe branch further down.
                        Driver driver = driversInteractor.findFleetByName(selectedItem.label);
                        if (driver != null) {
                            String phoneNumber = driver.phoneNumber;
                            // phoneMissing starts true and is cleared only for a non-null,
                            // non-empty number, so both null and "" produce the
                            // no_phone_number_message error.
                            boolean phoneMissing = true;
                            if (!(phoneNumber == null || phoneNumber.length() == 0)) {
                                phoneMissing = false;
                            }
                            if (phoneMissing) {
                                viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.no_phone_number_message)));
                                return;
                            }
                            Context context = viewModel.context;
                            String number = driver.phoneNumber;
                            // The check above already excluded null, so the else branch is reached
                            // only if phoneNumber changes between the two reads.
                            if (number != null) {
                                FenlanorItemViewModel item = viewModel.selectedItem;
                                if (item != null) {
                                    Fenlanor fenlanor = item.fenlanor;
                                    // An item without an fenlanor still opens the SMS, with a null
                                    // body instead of the details text.
                                    TruckDataUtilsKt.sendSms(context, number, fenlanor != null ? TruckDataUtilsKt.generateFenlaNorDetailsText(fenlanor, context, item.label, true) : null, false, 4);
                                    return;
                                }
                                // Each of these fallbacks calls kotlin.jvm.internal.Intrinsics.throwNpe(); if that returns,
                                // throw null raises a NullPointerException.
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // When selectedType is not 1, the click does nothing.
                    return;
                }
            }
            case 1: {
                // Sends the eco-score details to the selected driver by e-mail
                FenlanorViewModel viewModel = ((FenlanorDetailsFragment) this.host).getViewModel();
                if (viewModel.preferences.isDemoMode()) {
                    viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
                    return;
                } else if (viewModel.selectedType == 1) {
                    FleetSearchUseCase driversInteractor = viewModel.driversInteractor;
                    FenlanorItemViewModel selectedItem = viewModel.selectedItem;
                    if (selectedItem != null) {
                        // Unlike cases 0 and 3, a missing driver is not an error here: recipient
                        // stays "" and sendMail is still called.
                        Driver driver = driversInteractor.findFleetByName(selectedItem.label);
                        Context context = viewModel.context;
                        String recipient = "";
                        if (driver != null) {
                            String email = driver.email;
                            if (email != null) {
                                recipient = email;
                            }
                        }
                        // The subject comes from a string resource; the
                        // checkNotNullExpressionValue call on the next line throws if getString
                        // returned null.
                        String subject = context.getString(R.string.eco_score_details_email_subject);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "context.getString(R.stri…re_details_email_subject)");
                        FenlanorItemViewModel item = viewModel.selectedItem;
                        if (item != null) {
                            Fenlanor fenlanor = item.fenlanor;
                            // Here a missing fenlanor ends in throw null, whereas case 0 sends a
                            // null body instead.
                            if (fenlanor != null) {
                                // Passes false as the last argument of
                                // generateFenlaNorDetailsText, where the SMS path in case 0 passes
                                // true.
                                TruckDataUtilsKt.sendMail(context, recipient, subject, TruckDataUtilsKt.generateFenlaNorDetailsText(fenlanor, viewModel.context, item.label, false));
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    return;
                }
            }
            case 2: {
                // Sends the eco-score details to the signed-in user by e-mail
                FenlanorViewModel viewModel = ((FenlanorDetailsFragment) this.host).getViewModel();
                if (viewModel.preferences.isDemoMode()) {
                    viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
                    return;
                }
                // This case has no selectedType check, so it works from any position. A null
                // user e-mail leaves the recipient empty.
                Context context = viewModel.context;
                String recipient = "";
                String userEmail = viewModel.preferences.getMailAddress();
                if (userEmail != null) {
                    recipient = userEmail;
                }
                String subject = viewModel.context.getString(R.string.eco_score_details_email_subject);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "context.getString(R.stri…re_details_email_subject)");
                // Needs a selected item that carries a fenlanor; a missing item or fenlanor ends
                // in throwNpe followed by throw null.
                FenlanorItemViewModel item = viewModel.selectedItem;
                if (item != null) {
                    Fenlanor fenlanor = item.fenlanor;
                    if (fenlanor != null) {
                        TruckDataUtilsKt.sendMail(context, recipient, subject, TruckDataUtilsKt.generateFenlaNorDetailsText(fenlanor, viewModel.context, item.label, false));
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            case 3: {
                // Calls the selected driver
                FenlanorViewModel viewModel = ((FenlanorDetailsFragment) this.host).getViewModel();
                if (viewModel.preferences.isDemoMode()) {
                    viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
                    return;
                } else if (viewModel.selectedType == 1) {
                    FleetSearchUseCase driversInteractor = viewModel.driversInteractor;
                    FenlanorItemViewModel selectedItem = viewModel.selectedItem;
                    if (selectedItem != null) {
                        Driver driver = driversInteractor.findFleetByName(selectedItem.label);
                        if (driver != null) {
                            String phoneNumber = driver.phoneNumber;
                            // Applies the same missing-number rule as case 0, written with the
                            // flag starting false: a null or empty number sets it to true.
                            boolean phoneMissing = false;
                            if (phoneNumber == null || phoneNumber.length() == 0) {
                                phoneMissing = true;
                            }
                            if (phoneMissing) {
                                viewModel.errorMessage.setValue(new SingleEvent<>(viewModel.context.getString(R.string.no_phone_number_message)));
                                return;
                            }
                            Context context = viewModel.context;
                            String number = driver.phoneNumber;
                            if (number != null) {
                                // The number passed here has passed the emptiness check, so it is
                                // non-empty.
                                TruckDataUtilsKt.callPhoneNumber(context, number);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    // When selectedType is not 1, there is no call and no message.
                    return;
                }
            }
            default:
                // Any action outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }

    public FenlaNorActionClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
