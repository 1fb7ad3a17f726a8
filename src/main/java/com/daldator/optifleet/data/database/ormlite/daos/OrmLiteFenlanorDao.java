/*
 * Binds the generic base DAO to OrmLiteFenlanor by returning that class from getObjectType, and
 * adds no queries of its own.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;

public final class OrmLiteFenlanorDao extends OrmLiteBaseDao<OrmLiteFenlanor> {
    public OrmLiteFenlanorDao(Context context) {
        super(context);
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLiteFenlanor.class;
    }
}
