/*
 * Decompresses a gzip byte array fully into memory and returns the inflated bytes. A patch can
 * replace the copy loop and write into the same output stream, whose contents are then returned as
 * usual. Lombok's SneakyThrows lets an IOException from bad gzip data escape without a throws
 * clause.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SneakyThrows
    public static byte[] decompress(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 85676);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The copy step is patchable on its own
        if (!PatchProxy.proxy(new Object[]{byteArrayInputStream, byteArrayOutputStream}, null, changeQuickRedirect, true,
                85675).isSupported) {
            GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                // Reads up to 4096 bytes per pass, and only the count actually read is written; -1
                // marks the end of the compressed stream.
                int read = gZIPInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            gZIPInputStream.close();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        return byteArray;
    }
}
