/*
 * Serializer type for JsonElement values that declares no members of its own.
 */
package unnamed;

public final class JsonElementSerializer implements KSerializer<JsonElement> {
}
