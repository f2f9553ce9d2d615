/*
 * Exposes one map from MapSource.DEFAULT under five field names that all hold the same instance.
 */
package app.maps;

import java.util.Map;

import collection.MapSource;

public final class SharedMaps {
    public final Map primaryMap = MapSource.DEFAULT;
    public final Map secondaryMap = primaryMap;
    public final Map tertiaryMap = secondaryMap;
    public final Map quaternaryMap = tertiaryMap;
    public final Map quinaryMap = quaternaryMap;
}
