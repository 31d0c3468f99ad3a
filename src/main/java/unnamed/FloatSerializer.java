/*
 * Singleton serializer for Float with a primitive descriptor named "kotlin.Float" of FLOAT kind;
 * serialize unboxes and passes the value to encoder.encodeFloat, and deserialize boxes
 * decoder.decodeFloat.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class FloatSerializer implements KSerializer<Float> {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    /**
     * One descriptor object is shared by every getDescriptor call.
     */
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    private FloatSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Float obj) {
        // Unboxing a null obj throws NullPointerException.
        encodeFloat(encoder, obj.floatValue());
    }

    @Override
    public Float deserialize(Decoder decoder) {
        return decoder.decodeFloat();
    }

    public void encodeFloat(Encoder encoder, float value) {
        encoder.encodeFloat(value);
    }
}
