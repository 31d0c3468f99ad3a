/*
 * Enumerates three encode choices: SOURCE, TRANSFORMED and NONE.
 */
package unnamed;

public enum EncodeMode {
    SOURCE,
    TRANSFORMED,
    NONE
}
