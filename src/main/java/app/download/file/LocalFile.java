/*
 * Wraps a java.io.File built from a parent path and an optional child name, and forwards most
 * FileAccess calls straight to that File. Each forwarding method first hands its arguments to the
 * Robust PatchProxy. When the proxy reports the call supported, the patch's value is returned and
 * the File call never runs. A deletable flag, set once in the constructor through IoUtils, lets
 * delete skip removal for paths judged non-deletable.
 */
package app.download.file;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalFile implements FileAccess {

    // Hook for Robust hot patches
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is only ever changed by the constructor; delete reads it on each call.
     */
    public boolean deletable = true;
    /**
     * The backing File that the forwarding methods and getFile act on; it is public, so outside
     * code can read or replace it.
     */
    public File file;

    public LocalFile(String parent, String child, boolean deletable) {
        // An empty or null child makes the parent path the file itself. For example,
        // ("/sdcard/dl", "") gives /sdcard/dl, while ("/sdcard/dl", "a.apk") gives
        // /sdcard/dl/a.apk.
        if (!TextUtils.isEmpty(child)) {
            this.file = new File(parent, child);
        } else {
            this.file = new File(parent);
        }
        // Only a true argument triggers the IoUtils.isDeletable check on the parent path. Passing
        // false leaves the field at its default of true.
        if (deletable) {
            this.deletable = IoUtils.isDeletable(parent);
        }
    }

    @Override
    public String getAbsolutePath() {
        // Every proxied method follows this shape: its arguments go into the Object array along
        // with a method-specific id. A supported result from an installed patch replaces the File
        // call below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125790);
        if (result.isSupported) {
            return (String) result.result;
        }
        return file.getAbsolutePath();
    }

    @Override
    public String getPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125788);
        if (result.isSupported) {
            return (String) result.result;
        }
        return file.getPath();
    }

    @Override
    public boolean isDirectory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125780);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return file.isDirectory();
    }

    @Override
    public boolean setLastModified(long time) {
        // The primitive time is boxed so it can travel in the proxy's Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 125781);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return file.setLastModified(time);
    }

    @Override
    public boolean delete() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125787);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Protected paths report success without being deleted
        if (!deletable) {
            return true;
        }
        return file.delete();
    }

    @Override
    public boolean exists() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125786);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return file.exists();
    }

    @Override
    public File getParentFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125783);
        if (result.isSupported) {
            return (File) result.result;
        }
        return file.getParentFile();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public int getType() {
        // A constant 1, which distinguishes a real local file from EmptyFile's -1.
        return 1;
    }

    @Override
    public long lastModified() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125789);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // File.lastModified yields 0 for a missing file, the same value EmptyFile always returns.
        return file.lastModified();
    }

    @Override
    public FileInputStream openInputStream() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125784);
        if (result.isSupported) {
            return (FileInputStream) result.result;
        }
        // isFile rejects directories and missing paths with an IOException that carries the
        // absolute path. The FileInputStream constructor is therefore never reached for them.
        if (!file.isFile()) {
            throw new IOException(file.getAbsolutePath() + " Fail to obtain InputStream, file type error");
        }
        return new FileInputStream(file);
    }

    @Override
    public FileOutputStream openOutputStream() throws FileNotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125782);
        if (result.isSupported) {
            return (FileOutputStream) result.result;
        }
        // FileOutputStream creates the file or truncates an existing one. It throws
        // FileNotFoundException if the path is a directory or cannot be opened, for instance when
        // the parent directory is missing.
        return new FileOutputStream(file);
    }

    @Override
    public boolean canWrite() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125792);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return file.canWrite();
    }

    @Override
    public long length() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125791);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // File.length gives 0 for a missing file, matching EmptyFile's answer.
        return file.length();
    }

    @Override
    public boolean renameTo(DownloadFile dest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest}, this, changeQuickRedirect, false, 125793);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Renames onto the File obtained from the destination wrapper. The boolean from
        // File.renameTo is passed back unchanged, so a failure shows up only as false, with no
        // exception.
        return file.renameTo(dest.getFile());
    }

    @Override
    public String getName() {
        return "";
    }
}
