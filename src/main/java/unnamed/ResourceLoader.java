package unnamed;

/**
 * Loads resId as clazz with the given downsample mode and fallback converter.
 */
public interface ResourceLoader {
    <T> LoadResult<T> load(
            String resId,
            Class<T> clazz,
            DownsampleMode downsampleStrategy,
            Converter<T, byte[]> fallback);
}
