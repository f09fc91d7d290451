/*
 * Holds an HTTP-style response: url, headers, status, content type, and the body as a stream, a
 * byte array or a file path.
 */
package app.live.room.config;

import app.live.base.model.NameValuePair;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.InputStream;
import java.util.List;

public class StreamResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;

    public List<NameValuePair> headers;

    public int statusCode;
    public String contentType;

    public InputStream stream;

    public byte[] body;

    public String filePath;
}
