package pathutil;

import java.nio.charset.StandardCharsets;
import okio.Buffer;
import okio.Path;
import stream.ByteSeq;
import stream.FilePath;

/** Path separators and the parsing of a path from a buffer. */
public final class PathBytes {
    public static final ByteSeq SLASH = new ByteSeq("/".getBytes(StandardCharsets.UTF_8));
    public static final ByteSeq BACKSLASH = new ByteSeq("\\".getBytes(StandardCharsets.UTF_8));

    /** Reads the buffer's text as a path, as Okio parses one; normalize also resolves "..". */
    public static FilePath toPath(Buffer buffer, boolean normalize) {
        return new FilePath(Path.get(buffer.readUtf8(), normalize));
    }
}
