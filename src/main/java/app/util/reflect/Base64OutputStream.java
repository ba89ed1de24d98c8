package app.util.reflect;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pl.belnozo.mobience.sdk.utils.MyBase64DataException;

/**
 * An {@link OutputStream} that performs Base64 encoding on the data written
 * to it, writing the resulting data to another {@link OutputStream}.
 */
public class Base64OutputStream extends FilterOutputStream {
    /**
     * Input for the final encoder call in close.
     */
    public static byte[] EMPTY_BYTES = new byte[0];

    public final int flags;
    public byte[] buffer;
    public int bufferLength;
    public final Base64.Coder encoder;

    /**
     * Performs Base64 encoding on the data written to the stream,
     * writing the encoded data to another OutputStream.
     *
     * @param out the OutputStream to write the encoded data to
     * @param flags bit flags for controlling the encoder
     */
    public Base64OutputStream(OutputStream out, int flags) {
        super(out);

        buffer = null;
        bufferLength = 0;
        this.flags = flags;

        // Create the encoder
        encoder = new Base64.Encoder(flags, null);
    }

    /**
     * Flush any buffered data from calls to write.
     */
    public final void flushBuffer() throws IOException {
        // Does nothing when no single bytes are pending.
        if (bufferLength > 0) {
            encodeBuffer(buffer, 0, bufferLength, false);
            bufferLength = 0;
        }
    }

    @Override
    public void close() throws IOException {
        IOException thrown = null;

        // Pending single bytes must be encoded before the final call, or output order and padding
        // would be wrong.
        try {
            // Flush the buffer, input will always be empty
            flushBuffer();

            // Handle the final group of bytes
            encodeBuffer(EMPTY_BYTES, 0, 0, true);
        } catch (IOException e) {
            thrown = e;
        }

        // The wrapped stream is closed or flushed even when encoding failed. The first exception
        // is the one thrown.
        try {
            if ((flags & Base64.NO_CLOSE) == 0) {
                out.close();
            } else {
                out.flush();
            }
        } catch (IOException e) {
            if (thrown == null) {
                thrown = e;
            }
        }

        if (thrown != null) {
            throw thrown;
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (buffer == null) {
            // Allocated on first use; only single-byte writes fill it.
            buffer = new byte[1024];
        }

        // When the 1024-byte buffer is full, it is encoded before taking another byte.
        if (bufferLength >= buffer.length) {
            // Packet full, buffer needs to be flushed
            encodeBuffer(buffer, 0, bufferLength, false);
            bufferLength = 0;
        }

        // Add byte to buffer
        buffer[bufferLength] = (byte) oneByte;
        bufferLength += 1;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        // Check if buffer can be parsed directly
        if (count <= 0) {
            return;
        }

        // Flush any previous bytes first
        flushBuffer();

        // Encode buffer directly
        encodeBuffer(buffer, offset, count, false);
    }

    /**
     * Encode the provided buffer
     *
     * @param buffer the buffer to encode
     * @param offset where in the buffer to start
     * @param count the amount of bytes in the buffer
     * @param finished true if this is the final packet
     */
    public final void encodeBuffer(byte[] buffer, int offset, int count, boolean finished) throws IOException {
        Base64.Coder encoder = this.encoder;

        // Ensure enough space for the encoding
        byte[] output = encoder.output;
        // The output array is reused when it is big enough, so it only ever grows.
        int capacity = encoder.maxOutputSize(count);
        encoder.output = output == null || output.length < capacity ? new byte[capacity] : output;

        if (!encoder.process(buffer, offset, count, finished)) {
            throw new MyBase64DataException("bad base-64");
        }

        // Flush the encoded bytes to the output stream
        out.write(encoder.output, 0, encoder.outputLength);
    }
}
