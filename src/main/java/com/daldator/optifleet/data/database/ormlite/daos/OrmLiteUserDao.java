/*
 * Binds the generic base DAO to OrmLiteUser by returning that class from getObjectType; all other
 * behaviour comes from the base class.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteUser;

public final class OrmLiteUserDao extends OrmLiteBaseDao<OrmLiteUser> {
    public OrmLiteUserDao(Context context) {
        super(context);
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLiteUser.class;
    }
}
