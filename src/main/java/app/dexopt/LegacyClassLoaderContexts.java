package app.dexopt;

import android.content.pm.ApplicationInfo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

/**
 * The class loader context encoding of API 27, which {@link ThanosDexoptUtils} computes apart from
 * API 28's; the encoding rules are the same ({@link ClassLoaderContexts}).
 */
public class LegacyClassLoaderContexts extends ClassLoaderContexts {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The file names of the app's split apks (they lie beside the base apk). */
    public static String[] getSplitCodePaths(ApplicationInfo info) {
        String[] splitSourceDirs = info.splitSourceDirs;
        if (splitSourceDirs == null) {
            return new String[0];
        }
        String[] names = new String[splitSourceDirs.length];
        for (int i = 0; i < splitSourceDirs.length; i++) {
            names[i] = new File(splitSourceDirs[i]).getName();
        }
        return names;
    }
}
