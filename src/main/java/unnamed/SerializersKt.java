/*
 * Static entry points that forward contextual and reified-type serializer lookups to
 * SerializerFactory.
 */
package unnamed;

public final class SerializersKt {
    public static final KSerializer<Object> contextualSerializer(ValueSet valueSet, KClassRef kClass) {
        return SerializerFactory.contextual(valueSet, kClass);
    }

    public static final <T> KSerializer<T> serializerOf(ReifiedType<T> type) {
        return SerializerFactory.serializerOf(type);
    }
}
