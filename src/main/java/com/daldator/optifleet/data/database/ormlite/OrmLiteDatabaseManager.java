/*
 * Opens the app's SQLite database through OrmLite and manages its schema. On first creation it
 * builds seven entity tables, and on any version change it drops them all and rebuilds them. The
 * constructor fixes the file name and schema version 24, and raising that number is what triggers
 * onUpgrade on the next open. Both paths print and swallow SQLException, so a failed step can
 * leave the schema partly built without the caller knowing.
 */
package com.daldator.optifleet.data.database.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteHistoricalSearch;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteUser;

import java.sql.SQLException;

public final class OrmLiteDatabaseManager extends OrmLiteSqliteOpenHelper {
    public OrmLiteDatabaseManager(Context context) {
        // The null argument selects SQLite's default cursor factory.
        super(context, "optifleet.db", null, 24);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // createTableIfNotExists makes a repeated call harmless, which matters because onUpgrade
        // calls onCreate again after its drops.
        try {
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteDriver.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteHistoricalSearch.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteTruck.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteAlert.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteFenlanor.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLiteUser.class);
            TableUtils.createTableIfNotExists(connectionSource, OrmLitePoi.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Drops every table and recreates them from scratch
        try {
            // The true flag ignores errors, so a table that does not exist yet does not stop the
            // remaining drops.
            TableUtils.dropTable(connectionSource, OrmLiteDriver.class, true);
            TableUtils.dropTable(connectionSource, OrmLiteHistoricalSearch.class, true);
            TableUtils.dropTable(connectionSource, OrmLiteTruck.class, true);
            TableUtils.dropTable(connectionSource, OrmLiteAlert.class, true);
            TableUtils.dropTable(connectionSource, OrmLiteFenlanor.class, true);
            TableUtils.dropTable(connectionSource, OrmLiteUser.class, true);
            TableUtils.dropTable(connectionSource, OrmLitePoi.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the rebuild runs even when a drop threw; all stored
        // rows are lost on every upgrade.
        onCreate(database, connectionSource);
    }
}
