package unnamed;

public final class ByteArraySerializer extends PrimitiveArraySerializer<Byte, byte[], ByteArrayBuilder> {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    private ByteArraySerializer() {
        super(ArrayDescriptors.of(ByteDescriptor.INSTANCE));
    }

    @Override
    protected ByteArrayBuilder toBuilder(byte[] array) {
        return new ByteArrayBuilder(array);
    }

    @Override
    protected void encodeElements(Encoder encoder, byte[] content, int size) {
        // Writes elements 0 to size-1 in order; a size above content.length throws
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        while (i < size) {
            encoder.encodeByte(getDescriptor(), i, content[i]);
            i++;
        }
    }

    @Override
    protected int collectionSize(byte[] array) {
        return array.length;
    }

    @Override
    protected byte[] createEmptyCollection() {
        return new byte[0];
    }

    @Override
    protected void readElement(Decoder decoder, int index, ByteArrayBuilder builder, boolean validate) {
        // Each decoded byte is appended, so elements must arrive in index order.
        builder.append(decoder.decodeByte(getDescriptor(), index));
    }
}
