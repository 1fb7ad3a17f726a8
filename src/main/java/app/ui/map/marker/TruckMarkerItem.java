/*
 * A Locatable that draws its own map icon from a Context and exposes heading, speed, status
 * colour, and title and subtitle text for its marker.
 */
package app.ui.map.marker;

import android.content.Context;
import android.graphics.Bitmap;

import app.fleet.model.Locatable;

public interface TruckMarkerItem extends Locatable {
    Bitmap createIcon(Context context);

    float getHeading();

    int getIconRes();

    float getSpeed();

    int getStatusColor();

    String getSubtitle();

    String getTitle();
}
