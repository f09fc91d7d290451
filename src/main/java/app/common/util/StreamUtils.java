/*
 * Reads an InputStream to its end into a byte array: readAllBytes copies the input through
 * transferTo into a ByteArrayOutputStream and returns that buffer's contents. Neither method
 * closes the stream, and an IOException from a read or write reaches the caller.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static long transferTo(InputStream input, OutputStream output) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, output}, (Object)null, changeQuickRedirect, true, 9222);
        if (result.isSupported) {
            return (Long)result.result;
        } else {
            long total = 0L;

            int read;
            // Copies through a 4096-byte buffer until read returns -1; for example, a 10000-byte
            // stream that fills each read copies 4096, 4096 and 1808 bytes and returns 10000.
            for(byte[] buffer = new byte[4096]; (read = input.read(buffer)) != -1; total += (long)read) {
                output.write(buffer, 0, read);
            }

            return total;
        }
    }

    public static byte[] readAllBytes(InputStream input) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, (Object)null, changeQuickRedirect, true, 9228);
        if (result.isSupported) {
            return (byte[])result.result;
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            transferTo(input, output);
            return output.toByteArray();
        }
    }
}
