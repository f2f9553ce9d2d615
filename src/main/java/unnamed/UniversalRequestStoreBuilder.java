/*
 * Builds a protobuf-lite message holding a map from string keys to ByteString requests, starting
 * from the message's default instance. Each mutator checks its arguments, makes sure the builder
 * holds its own mutable copy, and then edits the map.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UniversalRequestStoreBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public UniversalRequestStoreBuilder() {
        super(UniversalRequestStoreOuterClass$UniversalRequestStore.DEFAULT_INSTANCE);
    }

    public final void putUniversalRequest(final String s, final ByteString request) {
        // Calling getClass on each argument throws NullPointerException for a null key or value
        // before anything is changed.
        s.getClass();
        request.getClass();
        this.copyOnWrite();
        ((UniversalRequestStoreOuterClass$UniversalRequestStore)this.instance).getMutableUniversalRequestMapMap().put(s, request);
    }

    public final void removeUniversalRequest(final String s) {
        s.getClass();
        this.copyOnWrite();
        ((UniversalRequestStoreOuterClass$UniversalRequestStore)this.instance).getMutableUniversalRequestMapMap().remove(s);
    }
}
