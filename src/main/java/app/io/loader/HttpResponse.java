/*
 * Plain mutable holder for one HTTP response: url, status code, header pairs, content type and
 * charset, plus body fields as bytes and as an InputStream.
 */
package app.io.loader;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.InputStream;
import java.util.List;

public class HttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public int statusCode;
    public List<Pair<String, String>> headers;
    public String contentType;
    public byte[] bytes;
    public InputStream stream;
    public String charset;
}
