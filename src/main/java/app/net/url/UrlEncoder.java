/*
 * Encodes a string with java.net.URLEncoder, the form-encoding scheme in which spaces become '+'.
 * It handles two special encoding values.
 */
package app.net.url;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encode(String contents, String encoding) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contents, encoding}, null, changeQuickRedirect, true, 90387);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // A null encoding falls back to ISO-8859-1. The literal "null_encoding" returns the
            // input unencoded.
            if (encoding == null) {
                return URLEncoder.encode(contents, "ISO-8859-1");
            } else if (encoding.equals("null_encoding")) {
                return contents;
            } else {
                return URLEncoder.encode(contents, encoding);
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
