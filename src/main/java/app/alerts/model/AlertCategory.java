/*
 * Lists the three categories an alert can be filed under.
 */
package app.alerts.model;

public enum AlertCategory
{
    TRUCK,
    DRIVER, LOCATION
}
