/*
 * Reads an entire input stream into a String, reporting errors into a builder the caller supplies
 * rather than throwing.
 */
package app.apk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty string for null input and null when reading fails; a non-null stream is
     * closed in the finally, and any errors are appended to builderCry.
     */
    public static String readStreamToString(InputStream input, StringBuilder builderCry) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{input, builderCry}, null, changeQuickRedirect,
                true, 118199);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (input == null) {
            return "";
        }

        String rs = "";
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder strbuf = new StringBuilder();
            char[] buf = new char[1024];
            int read = 0;
            // read returns -1 at end of stream, which ends the loop; chunks of up to 1024 chars
            // are appended in order.
            while ((read = reader.read(buf)) > 0) {
                strbuf.append(buf, 0, read);
            }
            rs = strbuf.toString();
        } catch (Throwable e) {
            rs = null;
            e.printStackTrace();
            builderCry.append(e);
        } finally {
            try {
                input.close();
            } catch (Throwable e) {
                e.printStackTrace();
                builderCry.append(e);
            }
        }
        return rs;
    }

}
