/*
 * Serves an in-memory byte array as load data of a type chosen by a ByteConverter. buildLoadData
 * keys the load on the array itself and pairs it with a fetcher. The fetcher converts the bytes
 * when loadData is called and passes the result straight to the callback. The two nested factories
 * supply converters for ByteBuffer and InputStream output.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final ByteConverter<Data> converter;

    /**
     * The converter fixes the output type: getDataClass names it, and convert turns the raw bytes
     * into it.
     */
    public interface ByteConverter<Data> {
        Class<Data> getDataClass();

        Data convert(byte[] bArr);
    }

    public ByteArrayLoader(ByteConverter<Data> converter2) {
        this.converter = converter2;
    }

    @Override // unnamed.ModelLoader
    public ModelLoader.LoadData<Data> buildLoadData(byte[] model, int width, int height, EncodeOptions options) {
        // Width, height and options play no part here. The key wraps the array reference, and the
        // fetcher holds the same array and converter.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher(model, this.converter));
    }

    @Override // unnamed.ModelLoader
    public boolean handles(byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final ByteConverter<Data> converter;
        private final byte[] data;

        ByteArrayFetcher(byte[] data2, ByteConverter<Data> converter2) {
            this.data = data2;
            this.converter = converter2;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        /**
         * There is nothing to release, because the fetcher opens no stream or connection of its
         * own.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Conversion runs synchronously on the calling thread and ignores the priority, so
            // cancel has nothing in flight to stop.
            callback.onDataReady(this.converter.convert(this.data));
        }

        @Override
        public void cancel() {
        }

        @Override
        public FetchOptions getDataSource() {
            return FetchOptions.LOCAL;
        }
    }

    public static class ByteBufferLoaderFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override // unnamed.ModelLoaderFactory
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteConverter<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] model) {
                    // ByteBuffer.wrap shares the array rather than copying it, so later changes to
                    // the model bytes show through the buffer.
                    return ByteBuffer.wrap(model);
                }
            });
        }
    }

    public static class InputStreamLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override // unnamed.ModelLoaderFactory
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteConverter<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(byte[] model) {
                    return new ByteArrayInputStream(model);
                }
            });
        }
    }
}
