/*
 * ORMLite entity for the user row, adding name, email and authorization columns to the base
 * entity's fields. ORMLite fills the private fields itself, and the accessors only read and write
 * them.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user. Its uuid is the login name.
 */
@DatabaseTable(tableName = "OrmLiteUser")
public final class OrmLiteUser extends OrmLiteBaseEntity {

    /**
     * These public column names are shared by the field annotations below and can be used in
     * queries, so both refer to the same columns.
     */
    public static final String FIRST_NAME_COLUMN = "FirstName";

    public static final String LAST_NAME_COLUMN = "LastName";

    public static final String EMAIL_COLUMN = "Email";

    public static final String AUTHORIZED_COLUMN = "Authorized";

    @DatabaseField(columnName = FIRST_NAME_COLUMN)
    private String firstName;

    @DatabaseField(columnName = LAST_NAME_COLUMN)
    private String lastName;

    @DatabaseField(columnName = EMAIL_COLUMN)
    private String email;

    /**
     * Because this column is primitive, a user built without calling setAuthorized reads false.
     */
    @DatabaseField(columnName = AUTHORIZED_COLUMN)
    private boolean authorized;

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean isAuthorized() {
        return this.authorized;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
