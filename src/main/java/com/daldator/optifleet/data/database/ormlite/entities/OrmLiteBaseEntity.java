/*
 * Holds the string uuid that every subclass uses as its primary key, filled with a random UUID
 * when an entity is constructed.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public abstract class OrmLiteBaseEntity {

    /**
     * Primary-key column: rows loaded by ORMLite get the stored value here in place of the random
     * one.
     */
    public static final String UUID_COLUMN = "Uuid";

    /* Attributes */

    @DatabaseField(id = true, columnName = UUID_COLUMN )
    private String uuid;

    /* Constructor */

    public OrmLiteBaseEntity() {
        // Generate UUID on object init.
        uuid = UUID.randomUUID().toString();
    }

    /* Getters */

    public String getUuid() {
        return uuid;
    }

    /* Setters */

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {


        private Companion() {

        }
    }
}
