/*
 * Maps each hot-update artefact to a path under directories named by FileDeleter.getDir: a
 * hotUpdate root holding version directories with base.apk and libs, plus backup.apk and
 * archived.patch, and sibling directories for ready, download, failed, oat, record and dex files.
 * Paths are built fresh on each call, and nothing is cached here. getCurrentApkFile ties this to
 * DexoptRunner by reading the recorded version code and resolving its apk, and getVersionApkFile
 * clears that record when the apk is gone. Most methods first let PatchProxy hand back a loaded
 * patch's result, but the last six have no such hook.
 */
package app.info;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.FileDeleter;
import live.util2.LiveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DexDirs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the two entry names a version directory uses below, the libs subdirectory and
     * base.apk; the list is public and mutable and is filled once by the static block.
     */
    public static final List<String> preservedEntries = new ArrayList<>();

    static {
        preservedEntries.add("libs");
        preservedEntries.add("base.apk");
    }

    public static String getHotUpdateDir(Context context) {
        // When a loaded patch redirects this method, PatchProxy reports isSupported and the
        // patch's result is returned unchanged; every hooked method in this class follows the same
        // pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119281);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Passes false as the last flag, whereas getFailedApkFile and getDexDir pass true.
        return FileDeleter.getDir(context, "hotUpdate", false);
    }

    public static String getVersionDir(Context context, int versionCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(versionCode)}, null, changeQuickRedirect, true, 119273);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The child name is built from "version-" and the code, and it is the same directory that
        // getVersionApkFile looks in for base.apk.
        return FileDeleter.getPath(new File(getHotUpdateDir(context), LiveUtils.concatInt("version-", versionCode)));
    }

    public static String getVersionLibsDir(Context context, int versionCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(versionCode)}, null, changeQuickRedirect, true, 119284);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Resolves the hot-update root, then the version directory, then libs, so each call walks
        // the whole chain again.
        return FileDeleter.getPath(new File(getVersionDir(context, versionCode), "libs"));
    }

    public static File getVersionApkFile(int versionCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(versionCode)}, null, changeQuickRedirect, true, 119280);
        if (result.isSupported) {
            return (File) result.result;
        } else if (versionCode <= 0) {
            return null;
        } else {
            Context context = AppEnv.context;
            // Uses AppEnv.context rather than a parameter, and builds the path as one child
            // string; for 120 the pieces are "version-", 120 and "/base.apk".
            File file = new File(getHotUpdateDir(context), LiveUtils.concatIntString("version-", versionCode, "/base.apk"));
            if (file.exists()) {
                return file;
            }
            // the recorded version has no apk on disk, so forget it
            DexoptRunner.setHotUpdateVersionCode(context, 0);
            return null;
        }
    }

    public static File getCurrentApkFile(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119271);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A recorded code of 0, which is the default, yields null through the check in
        // getVersionApkFile.
        return getVersionApkFile(DexoptRunner.getHotUpdateVersionCode(context));
    }

    public static String getReadyDir(Context context, boolean isCreate) {
        // The boolean travels to the proxy as a byte, 1 for true and 0 for false; getDownloadDir
        // does the same.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isCreate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119277);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileDeleter.getDir(context, ".ready", isCreate);
    }

    public static String getDownloadDir(Context context, boolean isCreate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isCreate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119272);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileDeleter.getDir(context, ".download", isCreate);
    }

    public static File getFailedApkFile(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119283);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The directory is requested with the flag set, and failed.apk is the only file name this
        // class uses under it.
        return new File(FileDeleter.getDir(context, "hotUpdateFailed", true), "failed.apk");
    }

    /** Where the compiled (oat) code of the hot-update apks goes. */
    public static String getOatDir(Context context, boolean isCreate) {
        // Unlike the methods above, this one and the five after it cannot be redirected through
        // PatchProxy.
        return FileDeleter.getDir(context, "hotUpdateOat", isCreate);
    }

    /** Where the dex optimization records are kept. */
    public static String getRecordDir(Context context, boolean isCreate) {
        return FileDeleter.getDir(context, "hotUpdateRecord", isCreate);
    }

    /** The directory an installed apk is copied into before its dex is optimized (made when missing). */
    public static File getDexDir(Context context) {
        // Always passes true, so getDexFile, which builds on this method, does the same for the
        // dex directory.
        return new File(FileDeleter.getDir(context, "hotUpdateDex", true));
    }

    /** The dex (apk) file of the hot update in use: the apk copied into the dex directory. */
    public static File getDexFile(Context context) {
        return new File(getDexDir(context), "base.apk");
    }

    /** The copy of the previous apk kept to recompute the component increment. */
    public static File getBackupApkFile(Context context) {
        // Sits beside the version directories in the hot-update root, as archived.patch does.
        return new File(getHotUpdateDir(context), "backup.apk");
    }

    /** The archived patch that the injected protection operation is given. */
    public static File getArchivedPatch(Context context) {
        return new File(getHotUpdateDir(context), "archived.patch");
    }
}
