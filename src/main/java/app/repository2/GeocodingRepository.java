/*
 * Address lookups in both directions: coordinates to an address through a Kotlin suspend-style
 * Continuation, an address to a position through a callback, and suggestions delivered as named
 * positions to one callback and as plain strings to another.
 */
package app.repository2;

import app.fleet.model.Locatable;
import app.model.NamedPosition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface GeocodingRepository {
    Object getAddressFromGpsCoordinates(Locatable locatable, Continuation<? super String> continuation);

    void getGpsPositionFromAddress(String str, Function1<? super Locatable, Unit> function1);

    void findAddressSuggestions(String str, Function1<? super List<NamedPosition>, Unit> function1, Function1<? super List<String>, Unit> function12);
}
