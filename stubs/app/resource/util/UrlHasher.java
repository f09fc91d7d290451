// Stands in for the resource engine's key hash (the engine is outside code): the md5 hex of a key, which names its file in the cache.
package app.resource.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlHasher {
    private UrlHasher() {
    }

    public static String hash(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
