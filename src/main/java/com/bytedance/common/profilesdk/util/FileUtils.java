/*
 * File helpers for the profile SDK. readFile and writeFile work on whole files as UTF-8 and throw
 * IOException. deleteFile, getCreationTime and pathEquals answer false or 0 for null or missing
 * files instead of throwing.
 */
package com.bytedance.common.profilesdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import ext.sdk.thanos.common.util.FileDeleter;

public final class FileUtils {
    private FileUtils() {
    }

    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[4096];
            int read;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks until end of stream. Bytes are decoded as UTF-8 only at the
            // end, so a multi-byte character split across two chunks stays intact.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void writeFile(File file, String content, boolean append) throws IOException {
        File parent = file.getParentFile();
        // Creates missing parent directories first. If they still do not exist afterwards,
        // FileOutputStream throws FileNotFoundException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Null content writes nothing, but the file is still created, and truncated when not
            // appending.
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean deleteFile(File file) {
        // A null or missing file returns false without calling FileDeleter.
        return file != null && file.exists() && FileDeleter.deleteFile(file);
    }

    public static long getCreationTime(String path) {
        if (path == null) {
            return 0L;
        }
        File file = new File(path);
        // Uses the last-modified time, since java.io.File exposes no creation time. A result of 0
        // means a null path or a missing file.
        return file.exists() ? file.lastModified() : 0L;
    }

    public static boolean pathEquals(File a, File b) {
        if (a == null || b == null) {
            // Two nulls are equal; a single null is not.
            return a == b;
        }
        try {
            // Canonical paths resolve symlinks and "..", so different spellings of one file
            // compare equal. On IOException the unresolved absolute paths are compared instead.
            return a.getCanonicalPath().equals(b.getCanonicalPath());
        } catch (IOException e) {
            return a.getAbsolutePath().equals(b.getAbsolutePath());
        }
    }

    public static boolean isFileValid(File file) {
        // Directories and empty files count as invalid.
        return file != null && file.isFile() && file.length() > 0;
    }
}
