/*
 * Merges a result into an input, returning a value of the input type.
 */
package unnamed;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput input, TResult result);
}
