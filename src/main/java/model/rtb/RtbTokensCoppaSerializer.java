/*
 * Converts RtbTokensCoppa objects to and from a kotlinx.serialization structure with one boolean
 * element, "is_coppa". A singleton holds a descriptor built once in the static block. deserialize
 * walks element indices against that descriptor, and serialize hands field writing to
 * RtbTokensCoppa.write$Self between beginStructure and endStructure.
 */
package model.rtb;

import cn.n_2;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RtbTokensCoppaSerializer implements GeneratedSerializer<RtbTokensCoppa> {
    public static final RtbTokensCoppaSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    static {
        RtbTokensCoppaSerializer rtbTokensCoppaSerializer = new RtbTokensCoppaSerializer();
        INSTANCE = rtbTokensCoppaSerializer;
        // The final argument declares exactly one element, so deserialize rejects any index other
        // than 0 or the end marker.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.COPPA", rtbTokensCoppaSerializer, 1);
        // The second argument is the element's optional flag, set to false.
        serialDescriptor.addElement("is_coppa", false);
        descriptor = serialDescriptor;
    }

    private RtbTokensCoppaSerializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The array's order matches element indices, so position 0 serves is_coppa.
        return new KSerializer<?>[]{n_2.H(BooleanSerializer.INSTANCE)};
    }

    @Override
    public RtbTokensCoppa deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        boolean reading = true;
        Object isCoppa = null;
        int seenFields = 0;
        // Reads elements until the decoder reports the end of the structure
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // Passing the previous value in means a repeated is_coppa element replaces the
                // earlier one, and the result may be null.
                isCoppa = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, isCoppa);
                // Bit 0 records that is_coppa was read, so the constructor gets a mask of 1 when
                // present and 0 when absent, with isCoppa still null.
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new RtbTokensCoppa(seenFields, (Boolean) isCoppa, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, RtbTokensCoppa value) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // endStructure must follow so the structure opened just above is closed after the fields
        // are written.
        RtbTokensCoppa.write$Self(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return n_2.b;
    }
}
