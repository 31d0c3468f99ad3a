package unnamed;

import java.util.Set;

public final class JsonSerialNamesKt {
    /**
     * Delegates entirely to JsonNamesKt.cachedSerialNames for the given descriptor.
     */
    public static final Set<String> getSerialNames(JsonDescriptor $this$jsonCachedSerialNames) {
        Intrinsics.f($this$jsonCachedSerialNames, "$this$jsonCachedSerialNames");

        return JsonNamesKt.cachedSerialNames($this$jsonCachedSerialNames);
    }
}
