/*
 * Encodes bytes to Base64 text and decodes it back, a piece at a time, into an output array the
 * caller supplies. Encoder and Decoder both extend Coder. Each process call writes output from
 * index 0 and sets outputLength, so a caller sizes output with maxOutputSize and takes the bytes
 * out before the next call. Encoder keeps unfinished input bytes and its count of groups on the
 * current line between calls. Decoder keeps its position within a group in state and value, and
 * reads both alphabets through the shared DECODE table.
 */
package app.util.reflect;

/**
 * The Base64 coder behind Base64InputStream and Base64OutputStream. Input comes in pieces; an
 * unfinished group is kept between calls and completed by the call with finish set. The flags
 * are those of android.util.Base64.
 */
public class Base64 {
    public static final int DEFAULT = 0;
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int CRLF = 4;
    public static final int URL_SAFE = 8;
    public static final int NO_CLOSE = 16;

    /**
     * The two alphabets share their first 62 characters. URL_SAFE in the encoder's flags selects
     * the second alphabet.
     */
    private static final byte[] STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] WEB = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
    private static final int SKIP = -1;
    private static final int EQUALS = -2;
    // Both alphabets decode; '=' pads; anything else (line breaks, spaces) is skipped.
    private static final int[] DECODE = new int[128];

    static {
        // Every ASCII code starts as SKIP. Only alphabet characters and '=' are overwritten below.
        java.util.Arrays.fill(DECODE, SKIP);
        for (int i = 0; i < 64; i++) {
            DECODE[STANDARD[i]] = i;
            DECODE[WEB[i]] = i;
        }
        DECODE['='] = EQUALS;
    }

    public abstract static class Coder {
        public byte[] output;
        public int outputLength;

        /** Codes len bytes of input into output, setting outputLength; false on bad input. */
        public abstract boolean process(byte[] input, int offset, int len, boolean finish);

        /** The most output that len bytes of input can give. */
        public abstract int maxOutputSize(int len);
    }

    public static class Encoder extends Coder {
        /** 19 groups of 4 characters make a line of 76. */
        private static final int LINE_GROUPS = 19;
        private final byte[] alphabet;
        private final boolean padding;
        private final boolean wrap;
        private final boolean crlf;
        private final byte[] tail = new byte[2];
        private int tailLength;
        private int groups;

        public Encoder(int flags, byte[] output) {
            this.output = output;
            alphabet = (flags & URL_SAFE) == 0 ? STANDARD : WEB;
            padding = (flags & NO_PADDING) == 0;
            wrap = (flags & NO_WRAP) == 0;
            crlf = (flags & CRLF) != 0;
        }

        @Override
        public int maxOutputSize(int len) {
            // For example, len 3 gives (7 / 3) * 4 + 4 = 12, and wrapping adds (12 / 76 + 1) * 2 =
            // 2 line-break bytes, for 14 in all. Two bytes a break covers CRLF.
            int n = (len + 4) / 3 * 4 + 4;
            return wrap ? n + (n / 76 + 1) * 2 : n;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            int op = 0;
            int p = offset;
            int end = offset + len;
            // Saved tail bytes count toward a group. For example, with tailLength 2 and len 4, the
            // first group takes both tail bytes and input[offset], the second group takes the next
            // three bytes, and nothing is left over.
            while (tailLength + end - p >= 3) {
                int v = 0;
                for (int i = 0; i < 3; i++) {
                    v = v << 8 | (i < tailLength ? tail[i] : input[p++]) & 0xff;
                }
                // The tail is used up by the first group, so later groups take input bytes only.
                tailLength = 0;
                op = endGroup(write(v, 4, op));
            }
            while (p < end) {
                // At most two bytes remain here, because the loop above takes every full group of
                // three.
                tail[tailLength++] = input[p++];
            }
            if (finish) {
                if (tailLength > 0) {
                    // One leftover byte fills bits 16 to 23 and gives two characters plus two '='.
                    // Two leftover bytes give three characters plus one '='.
                    int v = (tail[0] & 0xff) << 16 | (tailLength == 2 ? (tail[1] & 0xff) << 8 : 0);
                    op = write(v, tailLength + 1, op);
                    for (int i = tailLength + 1; padding && i < 4; i++) {
                        output[op++] = '=';
                    }
                    tailLength = 0;
                    // The padded group counts toward the line, so the check below ends the final
                    // line with a break.
                    groups++;
                }
                // groups is 0 only when a line break was just written, which avoids a second
                // break.
                if (wrap && groups > 0) {
                    op = newLine(op);
                }
            }
            outputLength = op;
            return true;
        }

        private int write(int v, int chars, int op) {
            for (int i = 0; i < chars; i++) {
                // The shifts 18, 12, 6 and 0 take the 24-bit value six bits at a time, from the
                // high bits down.
                output[op++] = alphabet[v >> (18 - 6 * i) & 63];
            }
            return op;
        }

        private int endGroup(int op) {
            // Without wrapping, the counter is never advanced. On wrap, the 19th full group is
            // followed by a line break.
            return wrap && ++groups == LINE_GROUPS ? newLine(op) : op;
        }

        private int newLine(int op) {
            if (crlf) {
                output[op++] = '\r';
            }
            output[op++] = '\n';
            groups = 0;
            return op;
        }
    }

    public static class Decoder extends Coder {
        /** 0-3: characters of the group so far; 4: one '=' after two; 5: padding ended it; 6: bad input. */
        private int state;
        /**
         * The 6-bit values of the current group, shifted in from the low end, at most 24 bits.
         */
        private int value;

        public Decoder(int flags, byte[] output) {
            this.output = output;
        }

        @Override
        public int maxOutputSize(int len) {
            // Three bytes for each four characters, plus slack. For example, 8 characters give 6 +
            // 10 = 16.
            return len * 3 / 4 + 10;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            int op = 0;
            // Once the input is found bad, the rest of it is ignored.
            for (int p = offset; p < offset + len && state != 6; p++) {
                int c = input[p] & 0xff;
                // Bytes of 128 and above are skipped like line breaks.
                int d = c < 128 ? DECODE[c] : SKIP;
                if (d >= 0) {
                    // A data character after padding makes the input bad.
                    if (state >= 4) {
                        state = 6;
                    } else {
                        value = value << 6 | d;
                        // The fourth character completes 24 bits, which are written as three
                        // bytes, high byte first.
                        if (++state == 4) {
                            output[op++] = (byte) (value >> 16);
                            output[op++] = (byte) (value >> 8);
                            output[op++] = (byte) value;
                            state = 0;
                            value = 0;
                        }
                    }
                } else if (d == EQUALS) {
                    // '=' after two characters must be followed by a second '='. '=' after three
                    // characters, or as that second '=', ends the data. Any other '=' is bad.
                    if (state == 2) {
                        state = 4;
                    } else if (state == 3 || state == 4) {
                        op = flush(op);
                        state = 5;
                    } else {
                        state = 6;
                    }
                }
            }
            if (finish && state != 6) {
                // At the end, a lone character (6 bits, less than a byte) or a single '=' after
                // two characters is bad. A group of two or three characters without padding is
                // accepted and flushed.
                if (state == 1 || state == 4) {
                    state = 6;
                } else {
                    op = flush(op);
                    state = 0;
                }
            }
            outputLength = op;
            return state != 6;
        }

        /** Writes out the bytes of an unfinished group of two or three characters. */
        private int flush(int op) {
            // Two characters hold 12 bits, of which the top 8 form one byte. Three characters hold
            // 18 bits, of which the top 16 form two bytes. The low 4 or 2 bits are dropped.
            if (state == 2 || state == 4) {
                output[op++] = (byte) (value >> 4);
            } else if (state == 3) {
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
            }
            value = 0;
            return op;
        }
    }
}
