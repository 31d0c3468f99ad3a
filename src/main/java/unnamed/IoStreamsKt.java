/*
 * Static shortcuts that each forward straight to one Okio factory. They cover raw sinks and
 * sources over streams, sockets and files, buffered wrappers around them, and a check for
 * Android's getsockname AssertionError.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class IoStreamsKt {
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        return Okio.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    /**
     * The socket variants throw IOException when the socket's streams cannot be obtained.
     */
    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }


    public static final Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    /**
     * Buffered sinks hold written bytes until flush or close, so wrapped output must be flushed or
     * closed to reach the underlying sink.
     */
    public static final BufferedSink bufferSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }
}
