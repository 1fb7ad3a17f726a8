/*
 * Read-only holder for one point of interest from the old API, with a name, a description and a
 * position behind getters; the class declares no setters.
 */
package com.daldator.optifleet.api.data.old.net.pois;

import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;

public final class OldApiPoiDto {

    private String description;

    private String name;

    private OldApiPositionDto position;

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final OldApiPositionDto getPosition() {
        return this.position;
    }
}
