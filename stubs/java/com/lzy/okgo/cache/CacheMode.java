// Stand-in for OkGo 3.x cache modes (com.lzy.okgo.cache.CacheMode).
package com.lzy.okgo.cache;

/**
 * OkGo's other cache modes, such as DEFAULT and REQUEST_FAILED_READ_CACHE, are absent here.
 */
public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Deliver the copy cached under the cache key through onCacheSuccess, then the network answer. */
    FIRST_CACHE_THEN_REQUEST
}
