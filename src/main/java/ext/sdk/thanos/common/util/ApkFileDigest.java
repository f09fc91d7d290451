package ext.sdk.thanos.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest that identifies an apk file of the hot-update (thanos) code: the MD5 of its bytes in
 * hex, or null when the file cannot be read.
 */
public final class ApkFileDigest {
    private ApkFileDigest() {
    }

    public static String computeDigest(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            ApkLog.error("computeDigest failed: " + file, e);
            return null;
        } finally {
            FileDeleter.closeQuietly(in);
        }
    }
}
