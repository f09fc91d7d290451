/*
 * Maps cache entries to folders under the app's private "assets" directory. The root is resolved
 * once in the constructor, and each per-entry path is built from it.
 */
package app.live.assets;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.resources.cache.CacheEntry;
import app.resources.cache.path.CachePathResolver;

import java.io.File;

public class AssetsDirectoryResolver implements CachePathResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String assetsDir;
    public Context context;

    public AssetsDirectoryResolver(Context context) {
        this.context = context;
        // Context.getDir creates the directory when needed (mode 0 is MODE_PRIVATE), and its
        // absolute path is kept for every later call.
        this.assetsDir = context.getDir("assets", 0).getAbsolutePath();
    }

    @Override
    public String getRootDir() {
        return assetsDir;
    }

    @Override
    public String getEntryDir(CacheEntry entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 64094);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: with root R and entry.dirName "effects", the result is R + "/effects/", which
        // always ends in a separator.
        StringBuilder sb = new StringBuilder(assetsDir);
        sb.append(File.separator);
        sb.append(entry.dirName);
        sb.append(File.separator);
        return sb.toString();
    }
}
