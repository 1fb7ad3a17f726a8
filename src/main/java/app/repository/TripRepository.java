/*
 * Contract for alerts: fetch those between two dates, toggle an alert's read flag and get the
 * updated alert back, clear all, or observe auth results.
 */
package app.repository;

import app.auth.AuthResult;
import app.fleet.model.Alert;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Date;
import java.util.List;

public interface TripRepository
{
    List<Alert> getAlertsBetween(Date start, Date end);

    Alert toggleRead(Alert alert);

    void clearAll();

    void observe(Function1<? super AuthResult, Unit> callback);
}
