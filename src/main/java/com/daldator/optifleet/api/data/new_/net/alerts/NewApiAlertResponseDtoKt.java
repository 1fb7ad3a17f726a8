/*
 * Maps a notification DTO to app alert enums: an alert type from its notification type, and a
 * running state from its overspeed or idling detail. Each mapper reads only the DTO it is given
 * and keeps no state. A value that reaches a default branch throws NoWhenBranchMatchedException.
 */
package com.daldator.optifleet.api.data.new_.net.alerts;

import app.alerts.model.AlertType;
import app.alerts.model.RunState;

import kotlin.NoWhenBranchMatchedException;

public final class NewApiAlertResponseDtoKt {
    // Geofence and PTO notifications, and generic ones with another trigger, have no alert type
    public static final AlertType getAlertType(NewApiAlertDto dto) {
        AlertType alertType = null;
        switch (dto.getNotificationType()) {
            case GENERIC:
                // The generic detail is null-checked before its trigger is read, so a GENERIC
                // notification without that detail also yields null instead of failing.
                if (dto.getGeneric() != null && dto.getGeneric().getTriggerType()
                        == NotificationObjectGeneric.TriggerType.DRIVING_WITHOUT_BEING_LOGGEDIN) {
                    alertType = AlertType.DRIVING_NOT_LOGGED_IN;
                }
                break;
            case GEOFENCE:
            case PTO:
                break;
            case OVERSPEED:
                alertType = AlertType.OVERSPEED;
                break;
            case IDLING:
                alertType = AlertType.IDLING;
                break;
            case FUEL:
                alertType = AlertType.FUELLEVEL_CHANGED_WHILE_OFF;
                break;
            case CATALYST:
                alertType = AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF;
                break;
            case CARGO:
                alertType = AlertType.DOORSTATUS_CHANGE;
                break;
            case TPM:
                alertType = AlertType.TPM;
                break;
            default:
                // Reached only by a non-null value outside the listed cases; a null notification
                // type throws NullPointerException at the switch instead.
                throw new NoWhenBranchMatchedException();
        }
        return alertType;
    }

    public static final RunState getOverspeedEventType(NewApiAlertDto dto) {
        NotificationObjectOverspeed overspeed = dto.getOverspeed();
        // A missing overspeed detail gives null rather than an exception, but a null event type
        // inside it throws NullPointerException at the switch.
        if (overspeed == null) {
            return null;
        } else {
            switch (overspeed.getEventType()) {
                case STARTED:
                    return RunState.STARTED;
                case ENDED:
                    return RunState.ENDED;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Same mapping as the overspeed variant but read from the idling detail: STARTED and ENDED map
     * by name to RunState, and a missing detail gives null.
     */
    public static final RunState getIdlingEventType(NewApiAlertDto dto) {
        NotificationObjectIdling idling = dto.getIdling();
        if (idling == null) {
            return null;
        } else {
            switch (idling.getEventType()) {
                case STARTED:
                    return RunState.STARTED;
                case ENDED:
                    return RunState.ENDED;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
