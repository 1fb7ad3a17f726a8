/*
 * Queries alert rows through the DAO that OrmLiteBaseDao obtains from objectType. Rows must have a
 * Date between two bounds and come newest first. A SQLException is printed and yields an empty
 * list, the same result as no matches.
 */
package com.daldator.optifleet.data.database.ormlite.daos

import android.content.Context
import app.alerts.model.AlertType
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck
import java.sql.SQLException
import java.util.ArrayList
import java.util.Date

class OrmLiteAlertDao(context: Context) : OrmLiteBaseDao<OrmLiteAlert>(context) {

    fun getBetweenDates(begin: Date, end: Date): List<OrmLiteAlert> {

        var entities: List<OrmLiteAlert> = ArrayList()

        try {
            // orderBy with false sorts descending, and between includes both begin and end.
            val query = ormLiteDao.queryBuilder()
                    .orderBy("Date", false)
                    .where()
                    .between("Date", begin, end)

            entities = query.query()
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        return entities
    }


    fun getBetweenDatesByTypes(
            begin: Date,
            end: Date,
            alertTypes: List<AlertType>,
            driver: OrmLiteDriver? = null,
            truck: OrmLiteTruck? = null
    ): List<OrmLiteAlert> {

        var entities: List<OrmLiteAlert> = ArrayList()

        try {
            val query = ormLiteDao.queryBuilder()
                    .orderBy("Date", false)
                    .where()
                    .between("Date", begin, end)
                    .and()
                    .`in`("AlertType", alertTypes)
            // A null driver or truck adds no clause; with both set, the filter is Date BETWEEN …
            // AND AlertType IN … AND ParentDriver = … AND ParentTruck = ….
            driver?.let { query.and().eq("ParentDriver", it) }
            truck?.let { query.and().eq("ParentTruck", it) }

            entities = query.query()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return entities
    }


    /**
     * The base class init reads this before the subclass is constructed, which works because the
     * getter returns a constant and has no backing field.
     */
    override val objectType: Class<*>
        get() = OrmLiteAlert::class.java
}
