/*
 * Contract for a store of points of interest that can be cleared and observed for authentication
 * results.
 */
package app.repository;

import app.auth.AuthResult;
import app.fleet.model.Poi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface AlertRepository
{
    void clearAll();

    List<Poi> getPois();

    void observe(Function1<? super AuthResult, Unit> callback);
}
