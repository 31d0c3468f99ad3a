/*
 * Serializes byte arrays through kotlinx.serialization's primitive-array base class. Each byte is
 * written as an indexed element. When reading, the array is rebuilt by appending decoded bytes to
 * a ByteArrayBuilder. The base class drives these hooks: it sizes the collection, writes the
 * content, and reads elements one at a time.
 */
package unnamed;

import kotlin.jvm.internal.ByteCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ByteArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class ByteArraySerializer extends PrimitiveArraySerializer<Byte, byte[], ByteArrayBuilder> {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    private ByteArraySerializer() {
        super(BuiltinSerializersKt.serializer(ByteCompanionObject.INSTANCE));
    }

    @Override
    protected ByteArrayBuilder toBuilder(byte[] array) {
        return new ByteArrayBuilder(array);
    }

    @Override
    protected void writeContent(CompositeEncoder encoder, byte[] content, int size) {
        int i = 0;
        // Only the first size bytes are written, so a size below content.length leaves the tail
        // out. Element index i is always the array index.
        while (i < size) {
            encoder.encodeByteElement(getDescriptor(), i, content[i]);
            i++;
        }
    }

    @Override
    protected int collectionSize(byte[] array) {
        return array.length;
    }

    @Override
    protected byte[] empty() {
        return new byte[0];
    }

    @Override
    protected void readElement(CompositeDecoder decoder, int index, ByteArrayBuilder builder, boolean validate) {
        builder.append$kotlinx_serialization_core(decoder.decodeByteElement(getDescriptor(), index));
    }
}
