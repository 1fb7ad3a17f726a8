/*
 * The key list is fixed: it is read-only, so adding to it throws UnsupportedOperationException,
 * and the private constructor blocks instances.
 */
package app.config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** The settings the positioning upload reads. */
public final class ConfigKeys {
    public static final Collection<String> keys =
            Collections.unmodifiableList(Arrays.asList("upload.strategy", "upload.interval"));

    private ConfigKeys() {}
}
