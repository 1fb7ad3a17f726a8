/*
 * Contract for truck data: list trucks and drivers, clear stored data, and fetch a truck's route
 * as historical positions paired with an AuthResult, which can throw IOException.
 */
package app.repository;

import app.auth.AuthResult;
import app.fleet.model.Driver;
import app.fleet.model.HistoricalPosition;
import app.fleet.model.Truck;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface VehicleRepository {

    void clearAll();

    List<Truck> getTrucks();

    void observeChanges(Function1<? super AuthResult, Unit> onSuccess, Function1<? super AuthResult, Unit> onError);

    Pair<List<HistoricalPosition>, AuthResult> getRoute(Truck truck) throws java.io.IOException;

    List<Driver> getDrivers();
}
