package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https Uris by handing them to a loader for {@link RemoteUrl}.
 *
 * @param <Data> The type of data that will be obtained for loaded resources (such as an InputStream
 *               or byte[]).
 */
public class UriLoader<Data> implements DataLoader<Uri, Data> {

    /**
     * Matching is case-sensitive. A Uri without a scheme, such as a relative one, has a null
     * scheme and is not handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    private final DataLoader<RemoteUrl, Data> dataLoader;

    public UriLoader(DataLoader<RemoteUrl, Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public DataLoader.LoadResult<Data> buildLoadData(Uri uri, int width, int height, EncodeOptions options) {
        // The whole Uri string becomes the RemoteUrl. Width, height and options are passed through
        // unchanged.
        RemoteUrl glideUrl = new RemoteUrl(uri.toString());
        return dataLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for creating {@link UriLoader UriLoaders} for {@link InputStream InputStreams}
     * from {@link Uri Uris}
     */
    public static class UriLoaderFactory implements DataLoaderFactory<Uri, InputStream> {

        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            // Uses whichever loader the registry has for RemoteUrl to InputStream.
            return new UriLoader<>(multiFactory.createLoader(RemoteUrl.class, InputStream.class));
        }
    }
}
