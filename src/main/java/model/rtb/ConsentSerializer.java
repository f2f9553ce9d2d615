/*
 * Converts an RTB consent record to and from kotlinx.serialization formats as a three-element
 * structure of ccpa, gdpr and coppa, each handled by its own nested serializer. The shared
 * descriptor fixes element indices 0 to 2, which childSerializers and deserialize both follow.
 * Decoding accepts elements in any order and records which appeared, while encoding hands element
 * writing to RtbConsent.
 */
package model.rtb;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ConsentSerializer implements GeneratedSerializer {
  public static final ConsentSerializer INSTANCE = new ConsentSerializer();

  public static final SerialDescriptor descriptor;

  static {
    // Passing false to each addElement marks all three elements as required rather than optional.
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.Consent", INSTANCE, 3);
    serialDescriptor.addElement("ccpa", false);
    serialDescriptor.addElement("gdpr", false);
    serialDescriptor.addElement("coppa", false);
    descriptor = serialDescriptor;
  }

  private ConsentSerializer() {
  }

  /**
   * Array order must match the descriptor indices: 0 ccpa, 1 gdpr, 2 coppa.
   */
  public KSerializer[] childSerializers() {
    return new KSerializer[]{CcpaConsentSerializer.INSTANCE, GdprConsentSerializer.INSTANCE, RtbTokensCoppaSerializer.INSTANCE};
  }

  public RtbConsent deserialize(Decoder decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    SerialDescriptor descriptor = getDescriptor();
    CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
    Object decodedCcpa;
    compositeDecoder.decodeSequentially();
    Object coppaConsent = null;
    int i = 1;
    // bit mask of the fields that were read
    int seenFields = 0;
    Object gdprConsent = null;
    Object ccpaConsent = null;
    // Runs until decodeElementIndex returns -1, so elements may arrive in any order; a repeated
    // index decodes again with the earlier value passed in as the previous value.
    while (i != 0) {
      int index = compositeDecoder.decodeElementIndex(descriptor);
      if (index == -1) {
        i = 0;
      } else if (index == 0) {
        decodedCcpa = compositeDecoder.decodeSerializableElement(descriptor, 0, CcpaConsentSerializer.INSTANCE, ccpaConsent);
        seenFields |= 1;
        ccpaConsent = decodedCcpa;
      } else if (index == 1) {
        gdprConsent = compositeDecoder.decodeSerializableElement(descriptor, 1, GdprConsentSerializer.INSTANCE, gdprConsent);
        seenFields |= 2;
      } else {
        if (index != 2) {
          // Any index other than -1, 0, 1 or 2 aborts decoding.
          throw new UnknownFieldException(index);
        }
        coppaConsent = compositeDecoder.decodeSerializableElement(descriptor, 2, RtbTokensCoppaSerializer.INSTANCE, coppaConsent);
        seenFields |= 4;
      }
    }
    compositeDecoder.endStructure(descriptor);
    // Elements never seen stay null; for example, input with only ccpa and coppa gives a mask of 1
    // | 4 = 5 and a null gdpr.
    return new RtbConsent(seenFields, (CcpaConsent) ccpaConsent, (GdprConsent) gdprConsent, (CoppaConsent) coppaConsent, null);
  }

  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    // A value that is not an RtbConsent fails here with ClassCastException.
    serialize(encoder, (RtbConsent) value);
  }

  public void serialize(Encoder encoder, RtbConsent value) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");
    SerialDescriptor descriptor = getDescriptor();
    CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
    // Writing must happen between beginStructure and endStructure.
    RtbConsent.write$Self(value, compositeEncoder, descriptor);
    compositeEncoder.endStructure(descriptor);
  }

  public KSerializer[] typeParametersSerializers() {
    // No type parameters, so no extra serializers.
    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
