/*
 * Stores session callbacks in a map keyed by a mapping string built from each callback's flow key.
 * Each registry is identified by a random UUID picked at construction. Equality and hashing rest
 * on that id alone, so two registries holding the same callbacks are still unequal.
 */
package app.session;

import bi.MappingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import io.FlowKey;

import ko.SessionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRegistry {

    public final boolean enabled;
    public final String sessionId;
    public final HashSet activeIds = new HashSet();
    public final HashSet seenIds;
    public final HashMap<String, SessionCallback> callbacks;
    public final ArrayList history;

    public SessionRegistry(final boolean enabled) {
        this.callbacks = new HashMap<String, SessionCallback>();
        this.seenIds = new HashSet();
        this.history = new ArrayList();
        this.enabled = enabled;
        // A fresh random UUID for each instance, so distinct registries do not compare equal in
        // practice.
        final String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
        this.sessionId = string;
    }

    // Stores the callback under the mapping string built from its key.
    public final void register(final SessionCallback sessionCallback) {
        // The callback and its flowKey are dereferenced without checks, so both must be non-null.
        final FlowKey key = sessionCallback.flowKey;
        final String mapping = MappingUtil.mappingOf(key.prefix, key.middle, key.suffix);
        Intrinsics.checkNotNullParameter(mapping, "mapping");
        // HashMap.put replaces any earlier callback with the same mapping, so the last
        // registration for a key wins.
        this.callbacks.put(mapping, sessionCallback);
    }

    // Two registries are equal when they share the same random session id.
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !SessionRegistry.class.equals(o.getClass())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionRegistry)o).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }
}
