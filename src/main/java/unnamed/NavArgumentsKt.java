package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NavArgumentsKt {

    /**
     * Returns keys whose value is non-null, has both c() and b() false, and for which
     * isArgumentMissing returns true. The order follows the map's iteration order.
     */
    public static final List<String> findMissingArguments(Map<String, androidx.navigation.b> map, ElementCallback<? super String, Boolean> isArgumentMissing) {
        Intrinsics.f(map, "<this>");
        Intrinsics.f(isArgumentMissing, "isArgumentMissing");
        Map mapFilterNotNull = new LinkedHashMap();
        for (Map.Entry entry : map.entrySet()) {
            androidx.navigation.b value = (androidx.navigation.b) entry.getValue();
            if (value == null || value.c() || value.b()) {
            } else {
                mapFilterNotNull.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable iterableKeySet = mapFilterNotNull.keySet();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterableKeySet) {
            if (isArgumentMissing.invoke((String) obj).booleanValue()) {
                arrayList.add(obj);
            }
        }
        return (List) arrayList;
    }
}
