/*
 * Gives FileAccess operations over a content or file uri. Where a filesystem path can be found, it
 * holds a File as well. Content uris delete, open, measure and test through the ContentResolver.
 * Names, paths, dates, directory checks and renames come from the File when there is one,
 * otherwise from the uri or a default value. The resolver and permission checks use the
 * process-wide context from GlobalContext.
 */
package app.download.file;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.common.util.UriUtils;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UriFile implements FileAccess {

    public Uri uri;
    public int type;
    public boolean selectTargetFile;
    public File file;

    /**
     * A file uri maps directly to its path. For other types, UriUtils.getPath tries to find a
     * path; any Throwable it raises is swallowed, and file stays null.
     */
    public UriFile(Uri uri, int type, boolean selectTargetFile) {
        this.uri = uri;
        this.type = type;
        this.selectTargetFile = selectTargetFile;
        if (type == FileUtils.TYPE_FILE_URI) {
            file = new File(uri.getPath());
        } else {
            String path = null;
            try {
                path = UriUtils.getPath(context(), uri);
            } catch (Throwable ignored) {
            }
            if (path != null) {
                file = new File(path);
            }
        }
    }

    private static Context context() {
        return GlobalContext.getContext();
    }

    private static ContentResolver resolver() {
        return context().getContentResolver();
    }

    private boolean isContent() {
        return type == FileUtils.TYPE_CONTENT;
    }

    @Override
    public String getAbsolutePath() {
        // Without a backing File, the uri string is used as the path.
        return file != null ? file.getAbsolutePath() : uri.toString();
    }

    @Override
    public String getPath() {
        return file != null ? file.getPath() : uri.toString();
    }

    @Override
    public boolean isDirectory() {
        return file != null && file.isDirectory();
    }

    @Override
    public boolean setLastModified(long time) {
        return file != null && file.setLastModified(time);
    }

    @Override
    public boolean delete() {
        // Content uris delete through the resolver even when a File was found, and count as
        // deleted only when at least one row went.
        if (isContent()) {
            try {
                return resolver().delete(uri, null, null) > 0;
            } catch (Throwable e) {
                return false;
            }
        }
        return file != null && file.delete();
    }

    @Override
    public String getName() {
        if (file != null) {
            return file.getName();
        }
        // With no File and no last path segment, the name is an empty string and never null.
        String name = uri.getLastPathSegment();
        return name != null ? name : "";
    }

    @Override
    public boolean exists() {
        // A content uri exists when it can be opened for reading; the descriptor is closed at
        // once, and any failure counts as missing.
        if (isContent()) {
            try {
                ParcelFileDescriptor pfd = resolver().openFileDescriptor(uri, "r");
                if (pfd == null) {
                    return false;
                }
                pfd.close();
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
        return file != null && file.exists();
    }

    @Override
    public File getParentFile() {
        return file != null ? file.getParentFile() : null;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long lastModified() {
        return file != null ? file.lastModified() : 0;
    }

    @Override
    public FileInputStream openInputStream() throws IOException {
        if (isContent()) {
            ParcelFileDescriptor pfd = resolver().openFileDescriptor(uri, "r");
            if (pfd == null) {
                throw new FileNotFoundException(uri + " Fail to obtain InputStream");
            }
            // The returned stream closes the descriptor when it is closed, so the caller owns it.
            return new ParcelFileDescriptor.AutoCloseInputStream(pfd);
        }
        return new FileInputStream(file);
    }

    @Override
    public FileOutputStream openOutputStream() throws IOException {
        if (isContent()) {
            ParcelFileDescriptor pfd = resolver().openFileDescriptor(uri, "w");
            if (pfd == null) {
                throw new FileNotFoundException(uri + " Fail to obtain OutputStream");
            }
            return new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
        }
        return new FileOutputStream(file);
    }

    @Override
    public boolean canWrite() {
        if (isContent()) {
            // Checks whether this process, or its caller, holds a write grant for the uri, not
            // whether the target itself is writable.
            return context().checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return file != null && file.canWrite();
    }

    @Override
    public long length() {
        if (isContent()) {
            try {
                ParcelFileDescriptor pfd = resolver().openFileDescriptor(uri, "r");
                if (pfd == null) {
                    return 0;
                }
                // getStatSize is negative when the size is unknown, which is reported as 0.
                long size = pfd.getStatSize();
                pfd.close();
                return Math.max(size, 0);
            } catch (Throwable e) {
                return 0;
            }
        }
        return file != null ? file.length() : 0;
    }

    @Override
    public boolean renameTo(DownloadFile dest) {
        File target = dest.getFile();
        // Works only when both sides have a backing File; uri-only targets return false.
        return file != null && target != null && file.renameTo(target);
    }
}
