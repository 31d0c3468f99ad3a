/*
 * Buffers writes in a SegmentBuffer in front of a ByteSink. The typed write methods check the
 * closed flag, append to the buffer and then call emitCompleteSegments, which passes down only the
 * byte count the buffer reports from completeSegmentByteCount and keeps the rest buffered. flush
 * and close push everything left; close also closes the sink and sets closed, after which the
 * write methods, flush and emitCompleteSegments throw IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedByteSink {
	/**
	 * Holds bytes not yet handed to sink; it is public and also returned by buffer(), so callers
	 * can write into it directly without the closed check or the emit step.
	 */
	public final SegmentBuffer buffer;
	/**
	 * Set only by close, and set there even when the final write or the sink's close fails;
	 * nothing resets it.
	 */
	public boolean closed;
	public final ByteSink sink;

	public RealBufferedSink(ByteSink sink) {
		RuntimeChecks.checkParameterNotNull(sink, "sink");
		this.sink = sink;
		this.buffer = new SegmentBuffer();
	}

	@Override
	public BufferedByteSink writeByte(int i) throws IOException {
		if (!this.closed) {
			this.buffer.writeByte(i);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeShort(int i) throws IOException {
		if (!this.closed) {
			this.buffer.writeShort(i);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeByteArray(byte[] source) throws IOException {
		RuntimeChecks.checkParameterNotNull(source, "source");
		if (!this.closed) {
			this.buffer.writeByteArray(source);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public long writeAll(ByteSource source) throws IOException {
		RuntimeChecks.checkParameterNotNull(source, "source");
		long totalBytesRead = 0;
		while (true) {
			// Asks the source for at most 8192 bytes per call and stops at -1; for example reads
			// of 8192, 8192 and 3616 bytes return 20000, and a source that is already exhausted
			// returns 0.
			long readCount = source.read(this.buffer, 8192);
			if (readCount != -1) {
				totalBytesRead += readCount;
				emitCompleteSegments();
			} else {
				return totalBytesRead;
			}
		}
	}

	/**
	 * Only the complete-segment byte count moves to the sink, so a short write such as writeByte
	 * usually stays buffered until a later emit, flush or close.
	 */
	public BufferedByteSink emitCompleteSegments() throws IOException {
		if (!this.closed) {
			long byteCount = this.buffer.completeSegmentByteCount();
			if (byteCount > 0) {
				this.sink.writeFrom(this.buffer, byteCount);
			}
			return this;
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public SegmentBuffer buffer() {
		return this.buffer;
	}

	@Override
	public void close() {
		Throwable error;
		if (!this.closed) {
			// The buffered tail is written before the sink is closed; otherwise those bytes would
			// be lost.
			try {
				if (this.buffer.size() > 0) {
					this.sink.writeFrom(this.buffer, this.buffer.size());
				}
				error = null;
			} catch (Throwable writeError) {
				error = writeError;
			}
			try {
				// The sink is closed even if the final write failed, and a close error is kept
				// only when no write error came first.
				this.sink.close();
			} catch (Throwable closeError) {
				if (error == null) {
					error = closeError;
				}
			}
			this.closed = true;
			if (error != null) {
				// Only the first failure is rethrown, unchanged, after closed is already true, so
				// a second close call does nothing.
				throw sneakyThrow(error);
			}
		}
	}

	@Override
	public void flush() throws IOException {
		if (!this.closed) {
			// Unlike the write methods, this moves the whole buffer rather than just complete
			// segments, then flushes the sink so data does not wait in either layer.
			if (this.buffer.size() > 0) {
				this.sink.writeFrom(this.buffer, this.buffer.size());
			}
			this.sink.flush();
			return;
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeByteRange(byte[] source, int offset, int byteCount) throws IOException {
		RuntimeChecks.checkParameterNotNull(source, "source");
		if (!this.closed) {
			this.buffer.writeByteRange(source, offset, byteCount);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public boolean isOpen() {
		return !this.closed;
	}

	@Override
	public void writeFrom(SegmentBuffer source, long byteCount) throws IOException {
		RuntimeChecks.checkParameterNotNull(source, "source");
		if (!this.closed) {
			this.buffer.writeFrom(source, byteCount);
			emitCompleteSegments();
			return;
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeLong(long v) throws IOException {
		if (!this.closed) {
			this.buffer.writeLong(v);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeUtf8(String string) throws IOException {
		RuntimeChecks.checkParameterNotNull(string, "string");
		if (!this.closed) {
			this.buffer.writeUtf8(string);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public IoTimeout timeout() {
		// No timeout of its own; the sink's timeout object is returned.
		return this.sink.timeout();
	}

	@Override
	public String toString() {
		return "buffer(" + this.sink + ')';
	}

	@Override
	public BufferedByteSink writeInt(int i) throws IOException {
		if (!this.closed) {
			this.buffer.writeInt(i);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeDecimalLong(long v) throws IOException {
		if (!this.closed) {
			this.buffer.writeDecimalLong(v);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public int write(ByteBuffer source) throws IOException {
		RuntimeChecks.checkParameterNotNull(source, "source");
		if (!this.closed) {
			// Returns the count the buffer took from source, not the number of bytes that reached
			// the sink.
			int write = this.buffer.write(source);
			emitCompleteSegments();
			return write;
		}
		throw new IllegalStateException("closed".toString());
	}

	@Override
	public BufferedByteSink writeByteString(ByteSequence byteString) throws IOException {
		RuntimeChecks.checkParameterNotNull(byteString, "byteString");
		if (!this.closed) {
			this.buffer.writeByteString(byteString);
			return emitCompleteSegments();
		}
		throw new IllegalStateException("closed".toString());
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at runtime and the original throwable
		// propagates as is; the RuntimeException return type lets callers write throw
		// sneakyThrow(e), though the method never returns.
		throw (T) thrown;
	}
}
