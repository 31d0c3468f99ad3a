package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Provides instances of {@link DataSourceFactories.Factory}.
 */
public final class DataSourceFactoryProvider {

  /** Returns a {@link DataSourceFactories.Factory} instance for the running API level. */
  public static DataSourceFactories.Factory createSourceFactory(Context context, final Uri uri) {

    // Below API 24 (N) the legacy factory is used. API 24 and above get the modern one.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return new DataSourceFactories.LegacyFactory(context, uri);
    } else {
      return new DataSourceFactories.ModernFactory(context, uri);
    }
  }
}
