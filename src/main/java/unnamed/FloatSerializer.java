package unnamed;

public final class FloatSerializer implements Serializer<Float> {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    /**
     * The descriptor is built once and shared by every call.
     */
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    private FloatSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Float obj) {
        encodeFloat(encoder, obj.floatValue());
    }

    @Override
    public Float deserialize(ValueDecoder decoder) {
        return decoder.decodeFloat();
    }

    public void encodeFloat(ValueEncoder encoder, float value) {
        encoder.encodeFloat(value);
    }
}
