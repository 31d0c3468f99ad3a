/*
 * Declares the calls for writing primitives, strings and whole serializable values through
 * kotlinx.serialization, plus opening structures and reporting the serializers module in use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueEncoder {

    CompositeEncoder beginStructure(SerialDescriptor descriptor);

    CompositeEncoder A(SerialDescriptor descriptor, int index);

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeChar(char value);

    void encodeDouble(double value);

    void encodeFloat(float value);

    void encodeInt(int value);

    void encodeLong(long value);

    void e();

    void B(SerialDescriptor descriptor, int index);

    <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value);

    void encodeShort(short value);

    void encodeString(String value);

    void x();

    SerializersModule getSerializersModule();

    /**
     * Static bodies an implementer can delegate to.
     */
    final class EncoderDefaults {
        /**
         * Ignores index and simply opens a structure for the descriptor through beginStructure.
         */
        public static CompositeEncoder a(ValueEncoder encoder, SerialDescriptor descriptor, int index) {
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            return encoder.beginStructure(descriptor);
        }

        /**
         * Has an empty body, so implementers delegating to it get no action.
         */
        public static void b(ValueEncoder encoder) {
        }
    }
}
