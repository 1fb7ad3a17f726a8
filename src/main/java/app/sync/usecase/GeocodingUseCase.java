/*
 * Wraps a GeocodingRepository: the constructor throws an exception naming geocodingRepository when
 * it is null and otherwise only stores it.
 */
package app.sync.usecase;

import app.repository2.GeocodingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GeocodingUseCase {
    public final GeocodingRepository geocodingRepository;

    public GeocodingUseCase(GeocodingRepository geocodingRepository) {
        if (geocodingRepository == null) {
            Intrinsics.checkNotNullParameter(geocodingRepository, "geocodingRepository");
            throw null;
        }
        this.geocodingRepository = geocodingRepository;
    }
}
