/*
 * Fourteen alert kinds from the older API, some named differently from the app's AlertType values,
 * for example OVERSPEEDING against OVERSPEED.
 */
package com.daldator.optifleet.api.data.old.net.alerts;

public enum OldApiAlertType {
    FUELLEVEL_CHANGED_WHILE_OFF,
    ADBLUELEVEL_CHANGED_WHILE_OFF,
    OVERSPEEDING,
    IDLING,
    TPM,
    DRIVING_ABUSIVE_USE,
    DOORSTATUS_CHANGE,
    APPROACHING,
    LEAVING,
    ARRIVING,
    GG_ENTERING,
    GG_LEAVING,
    DTMALARM,
    DRIVING_WITHOUT_BEING_LOGGEDIN
}
