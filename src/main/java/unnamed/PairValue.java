/*
 * Immutable serializable pair of two nullable values, with Kotlin-style component accessors and
 * value-based equality and hashing.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class PairValue<A, B> implements Serializable {
    private final A first;
    private final B second;

    public PairValue(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    @Override
    public int hashCode() {
        A first = this.first;
        // A null part hashes as 0. For example, a first hashing to 2 and a second hashing to 3
        // give 2*31+3 = 65.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a PairValue
        // whose parts both match.
        if (this != other) {
            if (other instanceof PairValue) {
                PairValue pair = (PairValue) other;
                // areEqual treats two nulls as equal and otherwise compares with equals.
                if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
