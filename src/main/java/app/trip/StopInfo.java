/*
 * Reads a stop's real-time status and image sources from the same node the stop comes from, as
 * Arrival.fromJson does, and compares two instances by value.
 */
package app.trip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Extra details of a stop: its real-time status ("RT") and the images ("Img") shown with it. */
public class StopInfo {

    public static StopInfo fromJson(JsonNode json) {
        JsonNode realTime = json.optObject("RT");
        JsonArray imageArray = json.optArray("Img");
        List<String> images = new ArrayList<>();
        if (imageArray != null) {
            for (JsonNode image : imageArray) {
                // Each image must have a "src"; getText throws IllegalArgumentException when one
                // lacks it, and it accepts a number as well as a string.
                images.add(image.getText("src"));
            }
        }
        // A missing "RT" object and an "RT" without "status" both give an empty status Holder.
        return new StopInfo(realTime == null ? null : realTime.optText("status", null), images);
    }

    public final Holder<String> status;
    public final List<String> images;

    public StopInfo(String status, List<String> images) {
        this.status = Holder.of(status);
        // A read-only view, so callers cannot add or remove images through this object.
        this.images = Collections.unmodifiableList(images);
    }

    @Override
    public boolean equals(Object o) {
        // Holder.equals compares the wrapped values, so two stops with no status and equal image
        // lists are equal.
        return o instanceof StopInfo && status.equals(((StopInfo) o).status)
                && images.equals(((StopInfo) o).images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, images);
    }
}
