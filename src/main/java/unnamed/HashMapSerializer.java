/*
 * Passes the fixed name kotlin.collections.HashMap, two given arguments and null to its superclass
 * constructor.
 */
package unnamed;

public final class HashMapSerializer extends wo0 {
   public HashMapSerializer(wg1 keyDesc, wg1 valueDesc) {
      super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
   }
}
