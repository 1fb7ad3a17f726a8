/*
 * Contract returning Dealer lists, either all of them or only the active ones.
 */
package app.repository;

import app.fleet.model.Dealer;

import java.util.List;

public interface DriverRepository
{
    List<Dealer> getAll();

    List<Dealer> getActiveDrivers();
}
