/*
 * Hands out the fixed key that FileStore uses to decrypt the cache file.
 */
package com.evdatia.utility;

public class CryptoKeys {
    /**
     * AES-128 key of the user cache file: 16 bytes as UTF-8.
     */
    private static final String cacheKey = "UcQkCacheKey2020";

    public static String getKey() {
        return cacheKey;
    }
}
