/*
 * Package-private interface with no members; implementers provide nothing.
 */
package unnamed;

interface Marker {}
