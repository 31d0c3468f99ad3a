/*
 * Serializes float arrays through kotlinx.serialization's primitive-array support: the base class
 * drives encoding and decoding and calls these hooks. Writing emits each of the first size floats
 * as one element of the descriptor; reading appends each decoded float to a FloatArrayBuilder that
 * the base class turns into the final array.
 */
package unnamed;

import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.FloatArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class FloatArraySerializer
    extends PrimitiveArraySerializer<Float, float[], FloatArrayBuilder> {
  /**
   * The constructor is private, so this single instance is the only one.
   */
  public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

  private FloatArraySerializer() {
    // Kotlin's built-in Float serializer supplies the element descriptor used by both writeContent
    // and readElement.
    super(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
  }

  @Override
  protected FloatArrayBuilder toBuilder(float[] array) {
    Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
    return new FloatArrayBuilder(array);
  }

  @Override
  protected void writeContent(CompositeEncoder encoder, float[] content, int size) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(content, "content");

    // Writes indices 0 to size-1 only; floats past size are not encoded.
    for (int index = 0; index < size; ++index) {
      encoder.encodeFloatElement(this.getDescriptor(), index, content[index]);
    }

  }

  @Override
  protected int collectionSize(float[] array) {
    Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
    return array.length;
  }

  @Override
  protected float[] empty() {
    // Returned by the base class for an empty collection, a zero-length array.
    return new float[0];
  }

  @Override
  protected void readElement(CompositeDecoder decoder, int index, FloatArrayBuilder builder, boolean checkIndex) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    Intrinsics.checkNotNullParameter(builder, "builder");
    builder.append$kotlinx_serialization_core(decoder.decodeFloatElement(this.getDescriptor(), index));
  }

}
