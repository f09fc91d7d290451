// Replaces the maker's digest utility (com.bytedance.common.utility.DigestUtils): MD5 as lower-case hex
// of text (UTF-8), bytes or a file's content.
package com.bytedance.common.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static String md5Hex(String text) {
        return text == null ? null : md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Hex(byte[] data) {
        if (data == null) return null;
        MessageDigest digest = md5();
        return hex(digest.digest(data));
    }

    /** The MD5 of the file's content, or null when it cannot be read. */
    public static String md5Hex(File file) {
        if (file == null || !file.isFile()) return null;
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return builder.toString();
    }
}
