/*
 * Builds a protobuf-lite message that holds one ByteString, starting from the message's default
 * instance. setData2 first makes sure the builder holds its own mutable copy, so writing does not
 * alter an instance already built or shared.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ByteStringStoreBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public ByteStringStoreBuilder() {
        super(ByteStringStoreOuterClass$ByteStringStore.DEFAULT_INSTANCE);
    }

    public final void setData2(final ByteString data) {
        this.copyOnWrite();
        ((ByteStringStoreOuterClass$ByteStringStore)this.instance).setData(data);
    }
}
