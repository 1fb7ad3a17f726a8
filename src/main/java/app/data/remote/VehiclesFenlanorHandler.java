/*
 * Applies a vehicle fenlanor response and a driver fenlanor response to the local store. It
 * indexes fleet drivers and all trucks by uuid, then clears the store. For each report row that
 * matches a known truck or driver it writes one fenlanor and links it as that entity's last
 * fenlanor. It also saves both fleet-level fenlanors and puts their uuids in preferences. The
 * FenlanorListHandler supplies the repository, date range and callback, and only the vehicle
 * pair's status chooses the branch.
 */
package app.data.remote;

import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorDetailDto;
import com.daldator.optifleet.api.data.old.net.ecoscores.OldApiFenlanorDto;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteBaseEntity;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import app.data.mapping.FenlanorStore;
import app.auth.AuthResult;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handles the vehicle fenlanor result, given as a pair of data and status. The driver result is
 * supplied at construction. On success it replaces the stored ecoscores and reports SUCCESS to the
 * continuation. Any other vehicle status is passed on unchanged.
 */
public final class VehiclesFenlanorHandler extends Lambda implements Function1 {
    /**
     * Shared state, holding the repository, the startDate/endDate range used for every mapped
     * fenlanor, and the callback.
     */
    public final FenlanorRepository.FenlanorListHandler state;
    /**
     * Driver result; only its first element, an OldApiFenlanorDto, is read, and only on the
     * success branch.
     */
    public final Pair driversFenlanorResponse;

    @Override
    public Object invoke(Object obj) {
        Pair now = (Pair) obj;
        AuthResult success = AuthResult.SUCCESS;
        if (now == null) {
            Intrinsics.checkNotNullParameter(now, "vehiclesFenlanorResponse");
            throw null;
        }
        Object status = now.getSecond();
        // A non-SUCCESS vehicle status is forwarded, and nothing is cleared or written.
        if ((AuthResult) status != success) {
            this.state.callback.invoke((AuthResult) status);
        } else {
            FenlanorStore store = this.state.repository;
            // Both maps are filled before clearAll, so the lookups below use entities read before
            // clearing. A duplicate uuid keeps the last entity.
            LinkedHashMap result = new LinkedHashMap<>();
            for (OrmLiteDriver driver : store.driverDao.getAllInMyFleet()) {
                String str = driver.getUuid();
                result.put(str, driver);
            }
            FenlanorStore store2 = this.state.repository;
            LinkedHashMap resultTwo = new LinkedHashMap<>();
            for (OrmLiteTruck truck : store2.truckDao.getAll()) {
                String str2 = truck.getUuid();
                resultTwo.put(str2, truck);
            }
            this.state.repository.clearAll();

            // vehicle ecoscores
            FenlanorRepository repository = this.state.repository;
            Object data = now.getFirst();
            // Missing data, report details or fleet data throw a NullPointerException. Because
            // clearAll has already run, the store stays cleared and the callback is not called.
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            List<OldApiFenlanorDetailDto> reportDetails = ((OldApiFenlanorDto) data).getReportDetails();
            if (reportDetails == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Date startDate = this.state.startDate;
            Date endDate = this.state.endDate;
            ArrayList vehicleEcoscores = new ArrayList<>();
            for (OldApiFenlanorDetailDto dto : reportDetails) {
                // Rows are matched by String.valueOf of the vehicle id; for example, id 42 must
                // equal a truck uuid "42". Rows for unknown trucks are skipped.
                OrmLiteTruck truck = (OrmLiteTruck) resultTwo.get(String.valueOf(dto.getVehicleId()));
                if (truck != null) {
                    OrmLiteFenlanor fenlanor = repository.mapToFenlanor(dto, startDate, endDate);
                    vehicleEcoscores.add(fenlanor);
                    truck.setLastFenlanor(fenlanor);
                }
            }
            repository.fenlanorDao.createList(vehicleEcoscores);
            // Every indexed truck is updated, including those that received no new fenlanor in
            // this report.
            repository.truckDao.updateList(resultTwo.values());

            FenlanorRepository repository2 = this.state.repository;
            Object data2 = now.getFirst();
            if (data2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OldApiFenlanorDetailDto fleetReportData = ((OldApiFenlanorDto) data2).getFleetReportData();
            if (fleetReportData == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The fleet-wide vehicle row is mapped with the same date range, and its uuid is
            // stored as the fleet trucks fenlanor id.
            OrmLiteFenlanor fleetFenlanor = repository2.mapToFenlanor(fleetReportData, this.state.startDate, this.state.endDate);
            repository2.fenlanorDao.createOrUpdate(fleetFenlanor);
            repository2.preferences.setFleetTrucksFenlanorId(fleetFenlanor.getUuid());

            // driver ecoscores
            FenlanorRepository repository3 = this.state.repository;
            Object data3 = driversFenlanorResponse.getFirst();
            if (data3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            List<OldApiFenlanorDetailDto> reportDetails2 = ((OldApiFenlanorDto) data3).getReportDetails();
            if (reportDetails2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Date startDate2 = this.state.startDate;
            Date endDate2 = this.state.endDate;
            ArrayList driverEcoscores = new ArrayList<>();
            for (OldApiFenlanorDetailDto dto : reportDetails2) {
                // Only drivers returned by getAllInMyFleet can match. Each match is saved with
                // createOrUpdate in turn, and the driver is then saved with its new last fenlanor.
                OrmLiteDriver driver = (OrmLiteDriver) result.get(String.valueOf(dto.getDriverId()));
                if (driver != null) {
                    OrmLiteFenlanor fenlanor = repository3.mapToFenlanor(dto, startDate2, endDate2);
                    driverEcoscores.add(fenlanor);
                    repository3.fenlanorDao.createOrUpdate(fenlanor);
                    driver.setLastFenlanor(fenlanor);
                    repository3.driverDao.createOrUpdate(driver);
                }
            }

            FenlanorRepository repository4 = this.state.repository;
            Object data4 = driversFenlanorResponse.getFirst();
            if (data4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OldApiFenlanorDetailDto fleetReportData2 = ((OldApiFenlanorDto) data4).getFleetReportData();
            if (fleetReportData2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OrmLiteFenlanor fleetFenlanor2 = repository4.mapToFenlanor(fleetReportData2, this.state.startDate, this.state.endDate);
            repository4.fenlanorDao.createOrUpdate(fleetFenlanor2);
            // SUCCESS is reported only after both fleet-level fenlanors and all entity links have
            // been written.
            repository4.preferences.setFleetDriversFenlanorId(fleetFenlanor2.getUuid());
            this.state.callback.invoke(success);
        }
        return Unit.INSTANCE;
    }

    public VehiclesFenlanorHandler(FenlanorRepository.FenlanorListHandler syncCallbackState, Pair driversFenlanorResponse) {
        // Arity 1 for the Kotlin Lambda base class, matching the single pair argument of invoke.
        super(1);
        this.state = syncCallbackState;
        this.driversFenlanorResponse = driversFenlanorResponse;
    }
}
