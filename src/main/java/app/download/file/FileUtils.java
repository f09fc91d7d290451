/*
 * Helpers for the downloader's paths: plain file checks by path, and sorting a path string into a
 * plain path, a content uri or a file uri, with a check that the uri is usable for its kind.
 */
package app.download.file;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Path helpers of the downloader's files.
 */
public class FileUtils {

    /** Whether a file or folder stands at {@code path}. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Deletes the file at {@code path}; false when nothing was deleted. */
    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PATH = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_FILE_URI = 3;

    public static int resolveType(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("/")) {
            return TYPE_PATH;
        }
        String scheme = Uri.parse(path).getScheme();
        if (scheme == null) {
            return TYPE_PATH;
        }
        if ("content".equalsIgnoreCase(scheme)) {
            return TYPE_CONTENT;
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return TYPE_FILE_URI;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Only content and file uris pass. A content uri needs an authority and a file uri needs a
     * path. TYPE_PATH or TYPE_UNKNOWN always throws.
     */
    public static void validateUri(Uri uri, int type) {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        if (type == TYPE_CONTENT && TextUtils.isEmpty(uri.getAuthority())) {
            throw new IllegalArgumentException("content uri without authority: " + uri);
        }
        if (type == TYPE_FILE_URI && TextUtils.isEmpty(uri.getPath())) {
            throw new IllegalArgumentException("file uri without path: " + uri);
        }
        if (type != TYPE_CONTENT && type != TYPE_FILE_URI) {
            throw new IllegalArgumentException("unsupported uri: " + uri);
        }
    }
}
