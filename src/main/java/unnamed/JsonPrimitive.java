/*
 * Abstract JSON scalar; subclasses supply its text through getContent, and toString returns that
 * text unchanged.
 */
package unnamed;

@Serializable(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonElement {
    public static final Companion Companion = new Companion(null);

    private JsonPrimitive() {
        super(null);
    }

    public abstract String getContent();

    @Override
    public String toString() {
        return getContent();
    }

    /**
     * Lets subclasses be created through a marker argument while the no-argument constructor stays
     * private.
     */
    public JsonPrimitive(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
