/*
 * Two states a run can be in: started or ended.
 */
package app.alerts.model;

public enum RunState
{
    STARTED,
    ENDED
}
