package stream;

import java.nio.charset.StandardCharsets;
import okio.Path;

/** A file path and its bytes, over an Okio path. */
public final class FilePath {
    public final ByteSeq bytes;
    private final Path path;

    public FilePath(Path path) {
        this.path = path;
        this.bytes = new ByteSeq(path.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The drive letter of a path like "C:" or "C:\x", else null. */
    public Character volumeLetter() {
        return path.volumeLetter();
    }
}
