package com.daldator.optifleet.data.database.ormlite.daos

import android.content.Context
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.daldator.optifleet.data.database.ormlite.OrmLiteDatabaseManager
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteBaseEntity
import java.sql.SQLException
import java.util.ArrayList

/**
 * Entity ids are Strings. Every operation catches database errors and reports them through its
 * return value instead of throwing.
 */
abstract class OrmLiteBaseDao<T : OrmLiteBaseEntity>(context: Context) {

    /**
     * Database helper providing the DAOs
     */
    private var databaseHelper: OrmLiteDatabaseManager = OpenHelperManager.getHelper(context,
            OrmLiteDatabaseManager::class.java) as OrmLiteDatabaseManager

    /**
     * DAO for entities of type T, obtained from [databaseHelper]
     */
    lateinit var ormLiteDao: Dao<T, String>

    /**
     * objectType is read during superclass construction, so subclasses must supply it through a
     * getter. A stored property would still be null at this point.
     */
    init {
        try {
            @Suppress("UNCHECKED_CAST")
            ormLiteDao = databaseHelper.getDao(objectType) as Dao<T, String>
        } catch (e: SQLException) {
            // If getDao fails, ormLiteDao stays uninitialized, and any later use throws
            // UninitializedPropertyAccessException.
            e.printStackTrace()
        }

    }

    /**
     * Returns the object type of T
     */
    abstract val objectType: Class<*>

    /**
     * Create a new list of entities
     *
     * @param entities list of entities to be created
     * @return true if succesful
     */
    open fun createList(entities: Collection<T>): Boolean {

        try {
            ormLiteDao.create(entities)
        } catch (e: SQLException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Create or update an object in the database
     *
     * @param entity entity to be updated or inserted
     * @return true if succesful
     */
    open fun createOrUpdate(entity: T): Boolean {

        try {
            // Inserts when no row has the entity's id, otherwise updates that row.
            ormLiteDao.createOrUpdate(entity)
        } catch (e: SQLException) {
            e.printStackTrace()
            return false
        }

        return true
    }


    /**
     * Delete an object in the database
     *
     * @param entity entity to delete
     * @return true if succesful
     */
    open fun delete(entity: T): Boolean {

        try {
            ormLiteDao.delete(entity)
        } catch (e: SQLException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Delete all objects in the list in the database
     *
     * @return true if succesful
     */
    open fun deleteList(entities: Collection<T>): Boolean {

        try {
            ormLiteDao.delete(entities)
        } catch (e: SQLException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Get an object
     *
     * @param id id of the object to obtain
     * @return the object with the corresponding id
     */
    open fun getById(id: String): T? {
        var entity: T? = null
        try {
            // Catches any Exception here, so a missing id and a failed query both yield null.
            entity = ormLiteDao.queryForId(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return entity
    }

    /**
     * Update a list of objects
     *
     * @return true if successful
     */
    open fun updateList(entities: Collection<T>): Boolean {

        // Replaces rows by deleting and then recreating the same entities, rather than updating
        // them in place.
        // One Android transaction holds both steps, so a failed create restores the deleted rows.
        // ORMLite's own transaction is not used: its Android savepoint release does nothing, so the
        // batch transaction that create opens inside it would stay open.
        val database = databaseHelper.writableDatabase
        database.beginTransaction()
        try {
            if (!deleteList(entities) || !createList(entities)) return false
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return true
    }

    /**
     * Delete all objects
     *
     * @return true if successful
     */
    open fun deleteAll(): Boolean {

        try {
            // A delete builder with no where clause removes every row of the table.
            ormLiteDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            e.printStackTrace()
            return false
        }

        return true
    }


    open fun getAll(): List<T> {
        return try {
            // A failed query gives an empty list, which looks the same as an empty table.
            ormLiteDao.queryForAll()
        } catch (e: SQLException) {
            e.printStackTrace()
            ArrayList()
        }

    }

    open fun getCount(): Long {
        return try {
            // Counts rows in SQL without loading them, and returns 0 on failure.
            ormLiteDao.queryBuilder().countOf()
        } catch (e: SQLException) {
            e.printStackTrace()
            0L
        }

    }
}
