package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static entry points that forward to JvmIoStreams and IoBuffers without adding logic.
 */
public final class IoStreamsKt {
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        return JvmIoStreams.isGetsockNameFailure(assertionError);
    }

    public static final ByteSink outputStreamSink(OutputStream outputStream) {
        return JvmIoStreams.outputStreamSink(outputStream);
    }

    /**
     * The socket and file variants declare checked exceptions; the stream variants declare none.
     */
    public static final ByteSink socketSink(Socket socket) throws IOException {
        return JvmIoStreams.socketSink(socket);
    }


    public static final ByteSource fileSource(File file) throws FileNotFoundException {
        return JvmIoStreams.fileSource(file);
    }

    public static final ByteSource inputStreamSource(InputStream inputStream) {
        return JvmIoStreams.inputStreamSource(inputStream);
    }

    public static final ByteSource socketSource(Socket socket) throws IOException {
        return JvmIoStreams.socketSource(socket);
    }

    /**
     * Wraps a raw sink or source so callers get the buffered type.
     */
    public static final BufferedByteSink bufferSink(ByteSink sink) {
        return IoBuffers.bufferSink(sink);
    }

    public static final BufferedByteSource bufferSource(ByteSource source) {
        return IoBuffers.bufferSource(source);
    }
}
