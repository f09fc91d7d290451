package app.core2.network.post;

/**
 * Posts a raw body to a url and returns the response text.
 */
public interface PostService {
    /**
     * @param flags         reserved flags of the caller (0)
     * @param maxLength     the longest response accepted, in bytes
     * @param contentEncoding the body's Content-Encoding header, or null
     * @param contentType   the body's Content-Type header, or null
     */
    String doPost(int flags, int maxLength, String url, byte[] data, String contentEncoding, String contentType)
            throws Exception;
}
