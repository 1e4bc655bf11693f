package cachekey;

/** The key of a cache entry; it declares no members. */
public interface CacheKey {
}
