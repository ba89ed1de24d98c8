package app.util.reflect;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.belnozo.mobience.sdk.utils.MyBase64DataException;

/**
 * An {@link InputStream} for Base64 encoded data.
 */
public class Base64InputStream extends FilterInputStream {
    /**
     * Empty input used to finish decoding at the end of the stream.
     */
    public static byte[] EMPTY_BYTES = new byte[0];

    // Whether the underlying stream has reached its end.
    public boolean eof;

    // Raw encoded data read from the underlying stream.
    public byte[] buffer;

    // The number of valid bytes in the decoder's output.
    public int limit;

    // The next position to read from the decoder's output.
    public int pos;

    // The decoder instance to decode the stream.
    public final Base64.Coder decoder;

    /**
     * Creates a {@code Base64InputStream} wrapping the specified underlying
     * input stream.  The Base64 output should be decoded using the
     * specified {@code flags}.
     *
     * @param in    the input stream to read from
     * @param flags bit flags for controlling the decoder
     */
    public Base64InputStream(InputStream in, int flags) {
        super(in);
        decoder = new Base64.Decoder(flags, null);

        buffer = new byte[2048];

        Base64.Coder decoder = this.decoder;
        // Output is sized for a full 2048-byte read, so one fillBuffer call always fits in the
        // decoder output.
        decoder.output = new byte[decoder.maxOutputSize(2048)];

        pos = 0;
        limit = 0;
    }

    /**
     * Read data from the input stream into the buffer.
     */
    public final void fillBuffer() throws IOException
    {
    	// Once the end has been handled, no further decoding happens and reads keep reporting end
    	// of data.
    	if (eof)
        {
            return;
        }

        // Read up to one buffer of encoded data.
        int n = in.read(buffer);
        boolean result;
        if (n == -1) 
        {
            eof = true;
            // The final call with finish set runs only once, because eof is set just above, and
            // emits any trailing partial group.
            result = decoder.process(EMPTY_BYTES, 0, 0, true);
        } 
        else 
        {
            result = decoder.process(buffer, 0, n, false);
        }

        if (!result) 
        {
            throw new MyBase64DataException("bad base-64");
        }

        // Output from each fill replaces the previous one, so only the bytes from the latest fill
        // are readable.
        limit = decoder.outputLength;
        pos = 0;
    }
	
    @Override
    public int available() {
        // Counts only bytes already decoded, never data still waiting in the wrapped stream.
        return limit - pos;
    }

    @Override
    public void close() throws IOException {
        in.close();
        buffer = null;
    }

    @Override
    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        if (pos >= limit) {
            fillBuffer();
        }
        if (pos >= limit) {
            // No more decoded data.
            return -1;
        } else {
            // The mask keeps the value in 0..255, so a 0xFF byte is not taken for -1 (end).
            return decoder.output[pos++] & 0xff;
        }
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long n) throws IOException {
        if (pos >= limit) {
            fillBuffer();
        }
        if (pos >= limit) {
            // No more decoded data.
            return 0;
        } else {
            // Skips at most what is decoded now, so it may return fewer than n.
            long r = Math.min(n, limit - pos);
            pos += (int) r;
            return r;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (pos >= limit) {
            fillBuffer();
        }
        if (pos >= limit) {
            // No more decoded data.
            return -1;
        } else {
            // Returns at most one decoded chunk per call, even when len is larger.
            int r = Math.min(len, limit - pos);
            System.arraycopy(decoder.output, pos, b, off, r);
            pos += r;
            return r;
        }
    }
}
