/*
 * Reads the file in 8 KB chunks through MessageDigest, so memory use does not grow with file size,
 * then writes each digest byte as two hex digits, high nibble first.
 */
package ext.lib.common.download.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest of a file as 32 lower-case hex digits; null when the file cannot be read.
 */
public final class Md5Calculator {
    private Md5Calculator() {
    }

    public static String computeMd5(File file) {
        // A missing path or a directory gives null, the same answer as a read failure.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest.digest()) {
                // Masking with 0xf after the shift drops the sign bits of a negative byte: the
                // byte 0xA5 gives a, then 5.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
