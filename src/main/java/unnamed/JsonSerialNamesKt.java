/*
 * Returns the serial-name set that kotlinx.serialization caches for a descriptor, failing fast
 * through a Kotlin parameter check when the descriptor argument is null.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public final class JsonSerialNamesKt {
    /**
     * Delegates entirely to Platform_commonKt.cachedSerialNames for the given descriptor.
     */
    public static final Set<String> getSerialNames(SerialDescriptor $this$jsonCachedSerialNames) {
        Intrinsics.checkNotNullParameter($this$jsonCachedSerialNames, "$this$jsonCachedSerialNames");

        return Platform_commonKt.cachedSerialNames($this$jsonCachedSerialNames);
    }
}
