// Stands in for the resource engine's key hash (the engine is outside code): the md5 hex of a key, which names its file in the cache.
package app.resource.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import app.live.message.Md5Hex;

public final class UrlHasher {
    private UrlHasher() {
    }

    public static String hash(String key) throws NoSuchAlgorithmException {
        return Md5Hex.md5Hex(key.getBytes(StandardCharsets.UTF_8));
    }
}
