/*
 * Unchecked cast to the caller's inferred type. A wrong type fails only later, where the result is
 * used.
 */
package unnamed;

public final class CastHelper {
    
    public static <T> T cast(Object o) {
        @SuppressWarnings("unchecked")
        T cast = (T) o;
        return cast;
    }
}
