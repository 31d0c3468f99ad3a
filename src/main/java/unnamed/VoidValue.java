/*
 * Singleton unit value with a private constructor; its toString prints kotlin.Unit.
 */
package unnamed;

public final class VoidValue {

    public static final VoidValue INSTANCE = new VoidValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }

    private VoidValue() {
    }
}
