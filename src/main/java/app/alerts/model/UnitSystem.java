/*
 * Unit systems to choose from: metric, imperial GB and imperial US.
 */
package app.alerts.model;

public enum UnitSystem
{
    METRIC,
    IMPERIAL_GB,
    IMPERIAL_US
}
