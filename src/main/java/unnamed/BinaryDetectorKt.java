package unnamed;

import java.io.EOFException;
import kotlin.ranges.RangesKt;
import okio.Buffer;

public final class BinaryDetectorKt {

    /**
     * Returns true if the buffer probably contains human readable text, judged by up to 16 code
     * points read from its first 64 bytes.
     */
    public static final boolean isPlainText(Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            final long byteCount = RangesKt.coerceAtMost(buffer.size(), 64L);
            buffer.copyTo(prefix, 0L, byteCount);

            // Sixteen code points of at most 4 bytes each fit in the 64-byte prefix.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                final int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and other whitespace controls pass. Any other control character
                // marks the data as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException ignored) {
            // Truncated UTF-8 sequence.
        }
        return false;
    }
}
