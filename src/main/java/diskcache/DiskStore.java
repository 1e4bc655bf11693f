package diskcache;

import androidx.emoji2.text.t_2;
import cachekey.CacheKey;
import java.io.File;

/** A disk cache: get returns the file cached for a key, or null; put stores one. */
public interface DiskStore {
    File get(CacheKey key);

    void put(CacheKey key, t_2 writer);
}
