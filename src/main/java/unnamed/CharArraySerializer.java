/*
 * Serializes char arrays for kotlinx.serialization as a singleton built on the library's
 * primitive-array base class. Encoding writes each char with its index under this serializer's
 * descriptor. Decoding appends each decoded char to a growable builder, which can be seeded from
 * an existing array. empty supplies the zero-length result.
 */
package unnamed;

import kotlin.jvm.internal.CharCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.CharArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class CharArraySerializer extends PrimitiveArraySerializer<Character, char[], CharArrayBuilder> {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    private CharArraySerializer() {
        // The built-in Char serializer is passed up, and the base class uses it as the element
        // serializer behind the array descriptor.
        super(BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE));
    }

    @Override
    protected CharArrayBuilder toBuilder(char[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
        return new CharArrayBuilder(array);
    }

    @Override
    protected void writeContent(CompositeEncoder encoder, char[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size chars are written, so the backing array may be longer than the
        // logical content.
        for (int index = 0; index < size; index++) {
            encoder.encodeCharElement(getDescriptor(), index, content[index]);
        }
    }

    @Override
    protected int collectionSize(char[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
        return array.length;
    }

    @Override
    protected char[] empty() {
        return new char[0];
    }

    @Override
    protected void readElement(CompositeDecoder decoder, int index, CharArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The decoded char is appended at the builder's end; index only selects which element to
        // decode.
        builder.append$kotlinx_serialization_core(decoder.decodeCharElement(getDescriptor(), index));
    }
}
