/*
 * Builds Journey objects from a list of origins to one destination and reports them through a
 * callback; a flag and a second no-argument callback are also passed in.
 */
package app.repository2;

import app.fleet.model.Locatable;
import app.model.Journey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface RouteLoader {
    <T extends Locatable, E extends Locatable> void load(boolean z, List<? extends T> list, E e, Function1<? super List<Journey<T, E>>, Unit> function1, Function0<Unit> function0);
}
