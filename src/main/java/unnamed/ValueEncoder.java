package unnamed;

public interface ValueEncoder {

    ek beginStructure(JsonDescriptor descriptor);

    ek A(JsonDescriptor descriptor, int index);

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeChar(char value);

    void encodeDouble(double value);

    void encodeFloat(float value);

    void encodeInt(int value);

    void encodeLong(long value);

    void e();

    void B(JsonDescriptor descriptor, int index);

    <T> void encodeSerializableValue(hh1<? super T> serializer, T value);

    void encodeShort(short value);

    void encodeString(String value);

    void x();

    ValueSet getSerializersModule();

    final class EncoderDefaults {
        /**
         * The index is ignored. This default just opens a structure for the descriptor.
         */
        public static ek a(ValueEncoder encoder, JsonDescriptor descriptor, int index) {
            Intrinsics.f(descriptor, "descriptor");
            return encoder.beginStructure(descriptor);
        }

        /**
         * Does nothing by default.
         */
        public static void b(ValueEncoder encoder) {
        }
    }
}
