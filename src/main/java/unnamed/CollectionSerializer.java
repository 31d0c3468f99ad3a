/*
 * Base serializer that decodes a collection through a mutable builder supplied by subclasses.
 * merge either reuses a builder made from a previous collection or makes a new one, appends
 * decoded elements after its existing ones, then turns the builder into the result with toResult;
 * deserialize is merge with no previous value. Subclasses supply the builder, size, capacity and
 * element-reading steps.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public abstract class CollectionSerializer<Element, Collection, Builder> implements KSerializer<Collection> {
    public CollectionSerializer(DefaultConstructorMarker marker) {
        this();
    }

    // Default-argument form of readElement: bit 8 of the mask makes checkIndex true
    public static void readElementDefault(CollectionSerializer serializer, CompositeDecoder decoder, int index,
            Object builder, boolean checkIndex, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readElement");
        }
        serializer.readElement(decoder, index, builder, (mask & 8) != 0 ? true : checkIndex);
    }

    private final int readSize(CompositeDecoder decoder, Builder builder) {
        // checkCapacity receives the decoded size before any element is read.
        int size = decoder.decodeCollectionSize(getDescriptor());
        checkCapacity(builder, size);
        return size;
    }

    @Override
    public Collection deserialize(Decoder decoder) {
        return merge(decoder, null);
    }

    public final Collection merge(Decoder decoder, Collection previous) {
        Builder builder;
        // A null previous, or a toBuilder that returns null, falls back to a new empty builder.
        if (previous == null || (builder = toBuilder(previous)) == null) {
            builder = builder();
        }
        // Decoded indices are offset by the builder's starting size: with 3 existing elements,
        // element index 0 is read into position 3.
        int startIndex = builderSize(builder);
        CompositeDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
        // Without sequential decoding the format yields element indices one at a time until -1
        // ends the structure; with it, the size is read once and readAll takes every element in
        // order.
        if (!compositeDecoder.decodeSequentially()) {
            while (true) {
                int index = compositeDecoder.decodeElementIndex(getDescriptor());
                if (index == -1) {
                    break;
                }
                readElementDefault(this, compositeDecoder, startIndex + index, builder, false, 8, null);
            }
        } else {
            readAll(compositeDecoder, builder, startIndex, readSize(compositeDecoder, builder));
        }
        compositeDecoder.endStructure(getDescriptor());
        return toResult(builder);
    }

    private CollectionSerializer() {}

    protected abstract Builder builder();

    protected abstract int builderSize(Builder builder);

    protected abstract void checkCapacity(Builder builder, int size);

    protected abstract Iterator<Element> collectionIterator(Collection collection);

    protected abstract int collectionSize(Collection collection);

    protected abstract void readAll(CompositeDecoder decoder, Builder builder, int startIndex, int size);

    protected abstract void readElement(CompositeDecoder decoder, int index, Builder builder, boolean checkIndex);

    protected abstract Builder toBuilder(Collection collection);

    protected abstract Collection toResult(Builder builder);
}
