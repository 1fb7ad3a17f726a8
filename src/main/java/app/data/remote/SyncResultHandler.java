/*
 * Final step of the vehicle sync. It receives the drivers reply as a (list, AuthResult) pair,
 * together with the vehicle list reply saved by VehicleListHandler. On SUCCESS it clears the
 * store, turns driver DTOs into OrmLiteDriver entities and vehicle DTOs into OrmLiteTruck
 * entities, and links each truck to its current driver. It then writes both lists through the
 * repository's DAOs and reports SUCCESS to onSuccess. Any other result goes to onError, and the
 * store is left untouched.
 */
package app.data.remote;

import app.auth.AuthResult;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiDriverResponseDto;
import com.daldator.optifleet.api.data.old.net.fleet.OldApiVehicleResponseDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SyncResultHandler extends Lambda<Unit> implements Function1<Pair<? extends List<OldApiDriverResponseDto>, ? extends AuthResult>, Unit> {
    public final VehicleRepository.VehicleListHandler parent;
    public final Pair vehicleListResponse;

    @Override
    public Unit invoke(Pair<? extends List<OldApiDriverResponseDto>, ? extends AuthResult> driverListResponse) {
        AuthResult success = AuthResult.SUCCESS;
        if (driverListResponse == null) {
            Intrinsics.checkNotNullParameter(driverListResponse, "driverListResponse");
            throw null;
        }

        // A failed drivers request, for example UNAUTHORIZED from a 401, is forwarded unchanged.
        // Stored data is kept, because clearAll below is never reached.
        if ((AuthResult) driverListResponse.getSecond() != success) {
            this.parent.onError.invoke(driverListResponse.getSecond());
        } else {

            // clearAll runs before any entity is written, so the rows written below replace
            // whatever it removed. With a null drivers list, no listed drivers are written back.
            this.parent.repository.clearAll();

            ArrayList<OrmLiteTruck> trucks = new ArrayList<>();
            ArrayList<OrmLiteDriver> drivers = new ArrayList<>();
            List<OldApiDriverResponseDto> driverDtos = driverListResponse.getFirst();
            if (driverDtos != null) {

                ArrayList<OrmLiteDriver> mutDrivers = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(driverDtos, 10));
                for (OldApiDriverResponseDto dto : driverDtos) {
                    VehicleRepository repo = this.parent.repository;
                    OrmLiteDriver driver = new OrmLiteDriver();
                    // The numeric id becomes the uuid string, so 42 becomes "42". The truck
                    // linking below matches on this form.
                    driver.setUuid(String.valueOf(dto.getId()));
                    driver.setEmail(dto.getEmail());
                    // The mobile number is preferred, and the home number is used only when the
                    // mobile number is null.
                    driver.setPhoneNumber(dto.getMobilePhoneNumber() != null
                            ? dto.getMobilePhoneNumber() : dto.getHomePhoneNumber());
                    driver.setFirstName(dto.getFirstName());
                    driver.setLastName(dto.getLastName());
                    driver.setStatusDate(dto.getActivityDate());
                    driver.setRemainingDrivingTime(dto.getRemainingDrivingTime());
                    driver.setGroups(dto.getGroups());
                    // Speed 0 is passed because the driver list has no speed. A status with
                    // ordinal 0 therefore maps to OFFLINE, and so does a null status.
                    driver.setActivityStatus(repo.toActivityStatus(dto.getActivityStatus(), 0));
                    // Drivers from the driver list are marked as in the fleet. Drivers known only
                    // from a vehicle are marked false below.
                    driver.setInMyFleet(true);
                    mutDrivers.add(driver);
                }

                drivers.addAll(mutDrivers);
            }

            List<OldApiVehicleResponseDto> vehicles = (List<OldApiVehicleResponseDto>) vehicleListResponse.getFirst();
            if (vehicles != null) {

                ArrayList<OrmLiteTruck> mutTrucks = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(vehicles, 10));
                for (OldApiVehicleResponseDto vehicle : vehicles) {
                    OrmLiteTruck truck = new OrmLiteTruck();
                    truck.setUuid(String.valueOf(vehicle.getId()));
                    truck.setName(vehicle.getName());
                    truck.setSpeed(vehicle.getSpeedInKmPerHour());
                    truck.setFuel(vehicle.getCurrentFuelLevelInPercent());
                    truck.setGroups(vehicle.getGroups());
                    truck.setServicePackages(vehicle.getServicePackages());
                    // Position fields are set only when the vehicle reports a last known position.
                    // Otherwise they keep the entity's defaults.
                    if (vehicle.getLastKnownPosition() != null) {
                        OldApiPositionDto lastKnownPosition = vehicle.getLastKnownPosition();
                        truck.setLatitude(lastKnownPosition != null ? lastKnownPosition.getLatitude() : null);
                        truck.setLongitude(lastKnownPosition != null ? lastKnownPosition.getLongitude() : null);
                        truck.setOrientation(lastKnownPosition != null ? lastKnownPosition.getHeading() : null);
                        truck.setPositionDate(lastKnownPosition != null ? lastKnownPosition.getTimestampInGMT() : null);
                    }

                    Number currentDriverId = vehicle.getCurrentDriverId();
                    if (currentDriverId != null) {
                        int driverId = currentDriverId.intValue();

                        // look for the current driver among the known drivers
                        OrmLiteDriver driver = null;
                        // Linear search by uuid string, and it also covers drivers added for
                        // earlier vehicles. Two vehicles with the same driver id therefore share
                        // one entity.
                        for (OrmLiteDriver candidate : drivers) {
                            if (Intrinsics.areEqual(candidate.getUuid(), String.valueOf(driverId))) {
                                driver = candidate;
                                break;
                            }
                        }

                        // A driver missing from the driver list is built from the vehicle's own
                        // driver fields and appended, so it is also written with the drivers
                        // below.
                        if (driver == null) {
                            driver = new OrmLiteDriver();
                            driver.setUuid(String.valueOf(vehicle.getCurrentDriverId()));
                            driver.setFirstName(vehicle.getCurrentDriverFirstName());
                            driver.setLastName(vehicle.getCurrentDriverLastName());
                            driver.setActivityStatus(this.parent.repository.toActivityStatus(vehicle.getCurrentDriverDriverActivityStatus(),
                                    vehicle.getSpeedInKmPerHour()));
                            driver.setInMyFleet(false);
                            drivers.add(driver);
                        }

                        // The status is recomputed from the vehicle's driver status and speed,
                        // even for a listed driver, and replaces the speed-0 value. For example,
                        // ordinal 0 at speed 60 gives DRIVING.
                        driver.setActivityStatus(this.parent.repository.toActivityStatus(vehicle.getCurrentDriverDriverActivityStatus(),
                                vehicle.getSpeedInKmPerHour()));
                        driver.setDrivingMinutes(vehicle.getCurrentDriverDrivingMinutes());
                        driver.setWaitingMinutes(vehicle.getCurrentDriverWaitingMinutes());
                        driver.setWorkingMinutes(vehicle.getCurrentDriverWorkingMinutes());
                        driver.setRestingMinutes(vehicle.getCurrentDriverRestingMinutes());
                        truck.setCurrentDriver(driver);
                    }

                    mutTrucks.add(truck);
                }

                trucks.addAll(mutTrucks);
            }

            // Drivers are written before trucks, and the list holds every driver that a truck
            // references. SUCCESS is reported only after both writes.
            this.parent.repository.driverDao.createList(drivers);
            this.parent.repository.truckDao.createList(trucks);
            this.parent.onSuccess.invoke(success);
        }

        return Unit.INSTANCE;
    }

    public SyncResultHandler(VehicleRepository.VehicleListHandler parent, Pair vehicleListResponse) {
        super(1);
        this.parent = parent;
        this.vehicleListResponse = vehicleListResponse;
    }
}
