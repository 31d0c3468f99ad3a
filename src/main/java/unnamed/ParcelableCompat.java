/*
 * Reads a typed Parcelable from a Bundle across Android versions. On API 34 and up it uses the
 * typed Bundle getter through Api34Bundle. Below that it reads the value untyped and returns null
 * unless it is an instance of clazz.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public final class ParcelableCompat {
  public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
    if (Build.VERSION.SDK_INT >= 34) {
      return Api34Bundle.getParcelable(bundle, key, clazz);
    }
    Parcelable parcelable = bundle.getParcelable(key);
    // isInstance is false for null, so a missing key also gives null.
    if (!clazz.isInstance(parcelable)) {
      return null;
    }
    return clazz.cast(parcelable);
  }
  
  /**
   * Thin wrappers over the typed Bundle getters of API 34; only getParcelable is called from this
   * class.
   */
  static class Api34Bundle {
    static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
      return bundle.getParcelable(key, clazz);
    }
    
    static <T> T[] getParcelableArray(Bundle bundle, String key, Class<T> clazz) {
      return bundle.getParcelableArray(key, clazz);
    }
    
    static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> clazz) {
      return bundle.getParcelableArrayList(key, clazz);
    }
    
    static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> clazz) {
      return bundle.getSerializable(key, clazz);
    }
    
    static <T> SparseArray<T> getSparseParcelableArray(Bundle bundle, String key, Class<? extends T> clazz) {
      return bundle.getSparseParcelableArray(key, clazz);
    }
  }
}
