package stream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes. */
public final class ByteSeq {
    public static final ByteSeq EMPTY = new ByteSeq(new byte[0]);

    private final byte[] data;

    public ByteSeq(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    /** The bytes from begin (inclusive) to end (exclusive). */
    public ByteSeq slice(int begin, int end) {
        return new ByteSeq(Arrays.copyOfRange(data, begin, end));
    }

    public String decode(Charset charset) {
        return new String(data, charset);
    }

    public String utf8() {
        return decode(StandardCharsets.UTF_8);
    }

    /** The last index in seq at which part starts, or -1. */
    public static int lastIndexOf(ByteSeq seq, ByteSeq part) {
        for (int i = seq.size() - part.size(); i >= 0; i--) {
            if (Arrays.equals(seq.data, i, i + part.size(), part.data, 0, part.size())) {
                return i;
            }
        }
        return -1;
    }

    /** slice(begin, end) where mask bit 1 makes begin 0 and mask bit 2 makes end the size. */
    public static ByteSeq sliceWithDefaults(ByteSeq seq, int begin, int end, int mask) {
        return seq.slice((mask & 1) != 0 ? 0 : begin, (mask & 2) != 0 ? seq.size() : end);
    }
}
