/*
 * Holds one shared ValueSetImpl built from four Placeholders.empty() results and hands out that
 * same instance on every call.
 */
package unnamed;

public final class DefaultSettings {

    private static final ValueSet defaultValue = new ValueSetImpl(Placeholders.empty(), Placeholders.empty(), Placeholders.empty(), Placeholders.empty());

    public static final ValueSet getDefaultValue() {
        return DefaultSettings.defaultValue;
    }
}
