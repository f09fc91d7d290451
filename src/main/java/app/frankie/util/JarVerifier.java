/*
 * Jar and hex helpers: readCertificates drains an entry to obtain its signer certificates, and
 * toHex renders bytes as lowercase hex.
 */
package app.frankie.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarVerifier {


    public static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] buffer) {

        InputStream is = null;
        try {
            is = jarFile.getInputStream(je);
            // JarEntry.getCertificates gives verified certificates only after the entry is read to
            // its end; buffer is just scratch space.
            while (is.read(buffer, 0, buffer.length) != -1) {
                // not using
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            // 读取失败返回null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when reading throws an IOException.
        return null;
    }

    public static String toHex(byte[] data) {
        int n = data.length;
        char[] out = new char[n << 1];
        for (int i = 0, j = 0; i < n; i++) {
            // Each byte yields its high nibble then its low one, e.g. 0x3A becomes "3a", so the
            // output is twice the input length.
            out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS[0x0F & data[i]];
        }
        return new String(out);
    }

    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

}
