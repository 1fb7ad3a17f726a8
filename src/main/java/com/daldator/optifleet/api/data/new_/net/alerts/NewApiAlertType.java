/*
 * Nine notification categories; the alert mapper's switch cases use these same names.
 */
package com.daldator.optifleet.api.data.new_.net.alerts;

public enum NewApiAlertType {
    GENERIC,
    GEOFENCE,
    OVERSPEED,
    IDLING,
    FUEL,
    CATALYST,
    PTO,
    CARGO,
    TPM
}
