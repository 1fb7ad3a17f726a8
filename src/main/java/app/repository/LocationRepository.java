/*
 * Looks up a Fenlanor by registration string, clears stored data, and reports AuthResult values to
 * an observer callback.
 */
package app.repository;

import app.auth.AuthResult;
import app.fleet.model.Fenlanor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LocationRepository
{
    Fenlanor getFenlanor(String registration);

    void clearAll();

    void observe(Function1<? super AuthResult, Unit> callback) throws java.io.IOException;
}
