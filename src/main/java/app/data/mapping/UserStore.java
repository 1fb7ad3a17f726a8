/*
 * Exposes the locally stored user. getCurrentUser maps the first row the DAO returns into a User,
 * and clearAll deletes every row.
 */
package app.data.mapping;

import android.content.Context;

import app.fleet.model.User;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteUserDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteUser;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class UserStore {
    public final OrmLiteUserDao userDao;

    public UserStore(Context context) {
        userDao = new OrmLiteUserDao(context);
    }
    public final void clearAll() {
       userDao.deleteAll();
    }

    public final User getCurrentUser() {
        List<OrmLiteUser> users = userDao.getAll();

        // Returning null here avoids the NoSuchElementException that first() throws on an empty
        // list.
        if (users.isEmpty()) {
            return null;
        }

        OrmLiteUser user = CollectionsKt.first(users);
        // The fifth argument is always false. The id, names, email and authorized flag come from
        // the stored row.
        return new User(
                user.getUuid(),
                user.getFirstName(),
                user.getLastName(),
                user.getEmail(),
                false,
                user.isAuthorized());
    }
}
