/*
 * Resolves and creates the backtrack cache directory under the app's external cache directory.
 * getBacktrackCacheDir builds the path and relies on ensureDirectory to make it exist. When the
 * context, the storage or directory creation fails, it returns null rather than throwing.
 */
package live.backtrack;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.io.File;

public class BacktrackFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true for an existing directory. A plain file at the path is deleted first so the
     * directory can take its place, and false is returned if that delete fails. Otherwise the
     * result of mkdirs decides.
     */
    public static boolean ensureDirectory(String absolutePath) {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 36860);
        if (_result_.isSupported) {
            return (Boolean) _result_.result;
        }
        File file = new File(absolutePath);
        if (file.exists() && file.isDirectory()) {
            return true;
        } else if (file.exists() && !file.delete()) {
            Logger.e("u", LiveUtils.newStringBuilder("Can not delete file: ").append(file.getAbsolutePath()).toString());
            return false;
        }
        return file.mkdirs();
    }

    public static String getBacktrackCacheDir(Context context) {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36859);
        if (_result_.isSupported) {
            return (String) _result_.result;
        }
        try {
            String cacheDir = getExternalCacheFileDir(context);
            if (cacheDir == null) {
                return null;
            }
            // For example, "/x/cache" becomes "/x/cache/backtrack".
            String targetDir = cacheDir + File.separator + "backtrack";
            if (!ensureDirectory(targetDir)) {
                return null;
            }
            return targetDir;
        } catch (Exception e) {
            Logger.e("u", LiveUtils.newStringBuilder("get backtrack cache file path error: ").append(e.toString()).toString());
            return null;
        }
    }

    private static String getExternalCacheFileDir(Context context) {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36861);
        if (_result_.isSupported) return (String) _result_.result;
        if (context == null) {
            return null;
        }
        File file = context.getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is unavailable, and that null is
        // passed up.
        return file != null ? file.getAbsolutePath() : null;
    }
}
