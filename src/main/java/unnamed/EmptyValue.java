/*
 * SerialKind subtype with a DefaultValue singleton; the private constructor passes null to
 * SerialKind, and DefaultValue's super(null) goes through the marker constructor.
 */
package unnamed;

public abstract class EmptyValue extends SerialKind {
    private EmptyValue() {
        super(null);
    }

    public EmptyValue(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class DefaultValue extends EmptyValue {
        public static final DefaultValue INSTANCE = new DefaultValue();

        private DefaultValue() {
            super(null);
        }
    }
}
