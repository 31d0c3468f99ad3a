/*
 * Singleton holding a map from WakeLock to tag string; weak keys let an entry drop once its wake
 * lock is no longer strongly referenced.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

final class WakeLockTagRegistry {
   public static final WakeLockTagRegistry INSTANCE;
   private static final WeakHashMap<PowerManager.WakeLock, String> tags;

   public final WeakHashMap<PowerManager.WakeLock, String> getTags() {
      return tags;
   }

   private WakeLockTagRegistry() {
   }

   static {
      WakeLockTagRegistry instance = new WakeLockTagRegistry();
      INSTANCE = instance;
      tags = new WeakHashMap<>();
   }
}
