/*
 * Returns the names of required navigation arguments, those that are non-null, not nullable and
 * without a default value, for which the given predicate reports the argument as missing. The
 * result keeps the map's iteration order, because the filtered entries are copied into a
 * LinkedHashMap before the predicate is applied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.navigation.NavArgument;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavArgumentsKt {

    public static final List<String> findMissingArguments(Map<String, NavArgument> map, Function1<? super String, Boolean> isArgumentMissing) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(isArgumentMissing, "isArgumentMissing");
        Map mapFilterNotNull = new LinkedHashMap();
        for (Map.Entry entry : map.entrySet()) {
            NavArgument value = (NavArgument) entry.getValue();
            if (value == null || value.isNullable() || value.isDefaultValuePresent()) {
            } else {
                mapFilterNotNull.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable iterableKeySet = mapFilterNotNull.keySet();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterableKeySet) {
            // Each key is tested once; a true result adds the name to the returned list.
            if (isArgumentMissing.invoke((String) obj).booleanValue()) {
                arrayList.add(obj);
            }
        }
        return (List) arrayList;
    }
}
