/*
 * Wraps one FileAccess implementation chosen at construction and forwards every FileAccess call to
 * it. FileUtils.resolveType sorts the path into a type. Type 1 becomes a LocalFile built from the
 * path and name. Any other type is parsed as an Android Uri, checked by FileUtils.validateUri and
 * wrapped in a UriFile. A failure on that route leaves an EmptyFile holding the error text. Each
 * method first lets the patch proxy answer and otherwise calls the delegate.
 */
package app.download.file;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载文件类
 */
public class DownloadFile implements FileAccess {
    /**
     * Every PatchProxy.proxy call below passes this hook. When a call reports isSupported, the
     * method returns proxy.result cast to its own return type and never reaches the delegate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor sets it on every normal return; all FileAccess methods read it, and
     * isStoredAsPath checks its type.
     */
    public FileAccess delegate;

    /**
     * isPath reaches only LocalFile and selectTargetFile only UriFile, so each flag matters in
     * just one branch.
     */
    public DownloadFile(String path, String name, boolean isPath, boolean selectTargetFile) {

        int type = FileUtils.resolveType(path);
        if (type == 1) {

            delegate = new LocalFile(path, name, isPath);
        } else {
            // Catching Throwable means an error from Uri.parse, FileUtils.validateUri or the
            // UriFile constructor never leaves this constructor. The caller instead gets an object
            // whose delegate is an EmptyFile.
            try {
                Uri uri = Uri.parse(path);
                FileUtils.validateUri(uri, type);
                delegate = new UriFile(uri, type, selectTargetFile);
            } catch (Throwable e) {
                // Throwable.toString gives the exception class name followed by its message, and
                // that text is what EmptyFile keeps.
                delegate = new EmptyFile(e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getAbsolutePath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125751);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return delegate.getAbsolutePath();
    }

    @Override
    public String getPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125749);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return delegate.getPath();
    }

    @Override
    public boolean isDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125736);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.isDirectory();
    }

    @Override
    public boolean setLastModified(long time) {
        // The long is boxed into the argument array so that a patch receives the same time value
        // the caller passed.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 125737);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.setLastModified(time);
    }

    @Override
    public boolean delete() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125746);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.delete();
    }

    @Override
    public String getName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125744);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return delegate.getName();
    }

    @Override
    public boolean exists() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125745);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.exists();
    }

    @Override
    public File getParentFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125740);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return delegate.getParentFile();
    }

    @Override
    public File getFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125738);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return delegate.getFile();
    }

    @Override
    public int getType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125747);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return delegate.getType();
    }

    @Override
    public long lastModified() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125750);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return delegate.lastModified();
    }

    @Override
    public FileInputStream openInputStream() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125741);
        if (proxy.isSupported) {
            return (FileInputStream) proxy.result;
        }
        // An IOException from the delegate reaches the caller unchanged.
        return delegate.openInputStream();
    }

    /**
     * As with openInputStream, a patched result must be a FileOutputStream, or the cast throws
     * ClassCastException.
     */
    @Override
    public FileOutputStream openOutputStream() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125739);
        if (proxy.isSupported) {
            return (FileOutputStream) proxy.result;
        }
        return delegate.openOutputStream();
    }

    @Override
    public boolean canWrite() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125753);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.canWrite();
    }

    @Override
    public long length() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125752);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return delegate.length();
    }

    /**
     * The target is passed as the DownloadFile wrapper, not as its inner delegate, so the
     * delegate's renameTo gets the whole wrapper.
     */
    @Override
    public boolean renameTo(DownloadFile target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 125754);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return delegate.renameTo(target);
    }

    /**
     * True only when the delegate's getType returns 1, the value that made the constructor pick
     * LocalFile. It asks the delegate directly instead of going through this class's patchable
     * getType.
     */
    public boolean isStoredAsPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125743);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (delegate.getType() == 1) {

            return true;
        }

        return false;
    }

}
