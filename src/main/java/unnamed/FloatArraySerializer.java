package unnamed;

/**
 * Shared singleton serializer for float[]; each element is written together with its index.
 */
public final class FloatArraySerializer
    extends PrimitiveArraySerializer<Float, float[], FloatArrayBuilder> {
  public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

  private FloatArraySerializer() {
    super(ArrayDescriptors.serializer(FloatDescriptors.INSTANCE));
  }

  @Override
  protected FloatArrayBuilder n(float[] array) {
    Intrinsics.f(array, "$this$toBuilder");
    return new FloatArrayBuilder(array);
  }

  @Override
  protected void w(ek encoder, float[] content, int size) {
    Intrinsics.f(encoder, "encoder");
    Intrinsics.f(content, "content");

    // Only the first size elements are written, so size may be smaller than content.length.
    for (int index = 0; index < size; ++index) {
      encoder.z(this.a(), index, content[index]);
    }

  }

  @Override
  protected int h(float[] array) {
    Intrinsics.f(array, "$this$collectionSize");
    return array.length;
  }

  @Override
  protected float[] t() {
    // Returns an empty array.
    return new float[0];
  }

  @Override
  protected void k(dk decoder, int index, FloatArrayBuilder builder, boolean checkIndex) {
    Intrinsics.f(decoder, "decoder");
    Intrinsics.f(builder, "builder");
    builder.e(decoder.j(this.a(), index));
  }

}
