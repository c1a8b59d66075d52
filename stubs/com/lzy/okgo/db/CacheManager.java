/* Stand-in for the outside HTTP library's cache: the store of cached request answers, by key. */
package com.lzy.okgo.db;

import java.util.HashMap;

/**
 * Entries live in an in-memory map here, whereas OkGo's CacheManager keeps cache entries in its
 * SQLite database.
 */
public class CacheManager extends HashMap<String, Object> {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }
}
