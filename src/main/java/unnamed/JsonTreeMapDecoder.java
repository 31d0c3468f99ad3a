/*
 * Decodes a JSON object as a map by presenting it as a flat run of alternating key and value
 * elements. The constructor takes a snapshot of the object's keys as a list. decodeElementIndex
 * steps a shared position counter, elementTag maps an index to its key, and decodeElement uses the
 * counter's parity to return either the key or its value. This is why decodeElementIndex must run
 * before each element is decoded.
 */
package unnamed;

import java.util.List;

final class JsonTreeMapDecoder extends AbstractJsonTreeDecoder {
    private final JsonObject json;
    private final List<String> keys;

    private final int elementsCount;
    private int position;

    public JsonTreeMapDecoder(Json json, JsonObject value) {
        super(json, value, null, null, 12, null);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        this.json = value;
        this.keys = CollectionsKt.toList(getJson().keySet());
        // Counts two elements per entry. For example, {"a":1,"b":2} gives 4 elements, decoded as
        // "a", 1, "b", 2.
        this.elementsCount = this.keys.size() * 2;
        this.position = -1;
    }

    @Override
    protected String elementTag(SerialDescriptor desc, int i) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        // A key and its value share one key slot, so index 3 maps to i2 = 1, the second key.
        int i2 = i / 2;
        return this.keys.get(i2);
    }

    // Even positions yield the key itself, odd positions the value stored under it
    @Override
    protected JsonElement decodeElement(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.position % 2 == 0 ? JsonPrimitiveKt.JsonPrimitive(tag) : (JsonElement) MapsKt.getValue(getJson(), tag);
    }


    @Override
    public void endStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        int i = this.position;
        // The position counts up from -1 to elementsCount - 1, and after that the method returns
        // -1 to signal that all pairs are read. An empty object returns -1 on the first call.
        if (i < this.elementsCount - 1) {
            int i2 = i + 1;
            this.position = i2;
            return i2;
        }
        return -1;
    }

    @Override
    public JsonObject getJson() {
        return this.json;
    }
}
