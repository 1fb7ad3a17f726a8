/*
 * Lists the twelve alert kinds, from fuel and AdBlue level changes to geofence events.
 */
package app.alerts.model;

public enum AlertType
{
    FUELLEVEL_CHANGED_WHILE_OFF,
    ADBLUELEVEL_CHANGED_WHILE_OFF,
    OVERSPEED,
    IDLING,
    TPM,
    DOORSTATUS_CHANGE,
    GEOFENCE_APPROACHING,
    GEOFENCE_LEAVING,
    GEOFENCE_ARRIVED,
    GG_ENTERING,
    GG_LEAVING,
    DRIVING_NOT_LOGGED_IN
}
