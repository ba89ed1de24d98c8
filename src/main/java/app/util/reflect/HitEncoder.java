/*
 * Turns encrypted byte arrays into text and back: encode and decode through the Base64 streams,
 * and toRadixString and fromRadixString as fixed-width digits of a radix.
 */
package app.util.reflect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Text forms of the SDK's encrypted bytes: Base64 for the stored hits, digits of a radix (two hex
 * digits a byte for 16, leading zeros kept) for the hits sent.
 */
public final class HitEncoder {

    private HitEncoder() {
    }

    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NO_WRAP keeps the whole result on one line.
        Base64OutputStream base64 = new Base64OutputStream(out, Base64.NO_WRAP);
        base64.write(data);
        base64.close();
        return out.toString("US-ASCII");
    }

    public static byte[] decode(String text) throws IOException {
        // DEFAULT decoding skips line breaks, so wrapped input decodes as well.
        Base64InputStream in = new Base64InputStream(new ByteArrayInputStream(text.getBytes("US-ASCII")), Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public static String toRadixString(byte[] data, int radix) {
        // The width is the digit count of 255 in the radix: 2 for radix 16, 3 for radix 10, 8 for
        // radix 2. For example, byte 0x0a with radix 16 gives "a", padded to "0a".
        int width = Integer.toString(255, radix).length();
        StringBuilder text = new StringBuilder(data.length * width);
        for (byte b : data) {
            String digits = Integer.toString(b & 0xff, radix);
            for (int i = digits.length(); i < width; i++) {
                text.append('0');
            }
            text.append(digits);
        }
        return text.toString();
    }

    public static byte[] fromRadixString(String text, int radix) {
        int width = Integer.toString(255, radix).length();
        // Characters past the last full chunk are ignored. For example, 5 characters at width 2
        // give 2 bytes. The byte cast keeps only the low 8 bits of each parsed chunk.
        byte[] data = new byte[text.length() / width];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(i * width, (i + 1) * width), radix);
        }
        return data;
    }
}
