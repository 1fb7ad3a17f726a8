/*
 * Three date-range choices: last week, last month, or a custom range.
 */
package app.alerts.model;

public enum DateRange
{
    LAST_WEEK,
    LAST_MONTH,
    CUSTOM
}
