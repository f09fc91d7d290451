/*
 * Computes MD5 digests of byte arrays and files as lowercase hex strings. Both md5 methods run the
 * digest and pass its bytes to toHex, which checks the range and maps each byte to two characters
 * through hexDigits. The md5 methods catch every exception and return an empty string instead.
 */
package patch.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class HashUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String md5(byte[] array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 102263);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Null or empty input returns "" without hashing, the same value returned on any
            // exception.
            if (array == null || array.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(array);
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 102261);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or missing file also gives "".
        if (file == null || !file.exists()) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (digest == null) {
                return "";
            }
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            // Reads 8192-byte chunks until read returns -1 at end of file, feeding only the count
            // actually read; a 20000-byte file is typically hashed as 8192, 8192 and 3616 bytes.
            while (true) {
                int read = stream.read(buffer, 0, 8192);
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            stream.close();
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(final byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 102259);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        return toHex(bytes, 0, bytes.length);
    }

    private static String toHex(final byte[] buf, final int offset, final int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buf, offset, length}, null, changeQuickRedirect, true, 102262);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Rejects a range that runs past the end of the array.
        if (offset + length > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        // Two chars per byte, so a 16-byte MD5 digest gives 32 characters.
        final char[] hexBuf = new char[length * 2];
        int index = 0;
        for (int i = 0; i < length; ++i) {
            // Masking with 0xff turns the signed byte into 0..255; byte 0xAB (-85) becomes 171,
            // whose high nibble 10 gives 'a' and low nibble 11 gives 'b'.
            final int b = buf[offset + i] & 0xff;
            hexBuf[index++] = hexDigits[b >> 4];
            hexBuf[index++] = hexDigits[b & 0xf];
        }
        return new String(hexBuf, 0, hexBuf.length);
    }
}
