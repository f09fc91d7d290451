/*
 * Resolves the PackageInfo of a hot-update version's APK, caching one result per version and per
 * requested flag set. When a new class loader is in use, a call is first forwarded by reflection
 * to this same class as loaded by the base class loader, so that copy's caches are used.
 * Otherwise, or when that returns null, the local caches are used. Application meta-data is also
 * stored per version and restored onto cached results when GET_META_DATA is requested.
 */
package com.bytedance.thanos.hotupdate.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.thanos.BaseEnv;
import app.process.AppEnv;
import sdk.app.upgrade.process.util.ApkUpdateUtils;
import app.info.DexDirs;
import app.info.DexoptRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ThanosHotUpdatePackageManagerUtils {

    /**
     * For each version, the entries created so far; each entry holds one parsed PackageInfo for
     * its flags.
     */
    public static final Map<Integer, Set<PackageArchiveEntry>> ITEMS_CACHE = new HashMap<>();

    /**
     * A copy of each version's application meta-data, stored after any parse that requested
     * GET_META_DATA.
     */
    public static final Map<Integer, Bundle> VERSION_META_DATA_MAP = new HashMap<>();


    /**
     * Any throwable is printed and turned into null.
     */
    public static PackageInfo getPackageArchiveInfo(int version, int pkgFlags) {
        try {
            return getPackageArchiveInfo( version   , pkgFlags , false );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return  null;
        }
    }



    /**
     * Locks are taken in order: map, then entry set, then entry. The entry lock is held across the
     * parse, so concurrent callers matching the same entry parse the APK once.
     */
    public static PackageInfo getPackageArchiveInfoInner(int version, int pkgFlags) {
        Set<PackageArchiveEntry> entryList;
        synchronized (ITEMS_CACHE) {
            entryList = ITEMS_CACHE.get(version);
            if (entryList == null) {
                entryList = new HashSet<>();
                ITEMS_CACHE.put(version, entryList);
            }
        }
        PackageArchiveEntry packageArchiveEntry;
        synchronized (entryList) {
            packageArchiveEntry = null;
            // Reuse an entry whose flags cover the requested ones
            for (PackageArchiveEntry item : entryList) {
                // Matches when the entry's flags include all requested bits: an entry made for
                // GET_META_DATA|GET_ACTIVITIES (0x81) serves a request for 0x80 because 0x81 &
                // 0x80 == 0x80. A request for 0 matches any entry.
                if ((item.flags & pkgFlags) == pkgFlags) {
                    packageArchiveEntry = item;
                    break;
                }
            }
            if (packageArchiveEntry == null) {
                packageArchiveEntry = new PackageArchiveEntry(null, pkgFlags);
                entryList.add(packageArchiveEntry);
            }
        }
        synchronized (packageArchiveEntry) {
            if (packageArchiveEntry.packageInfo != null) {
                Bundle metaData;
                synchronized (VERSION_META_DATA_MAP) {
                    metaData = VERSION_META_DATA_MAP.get(version);
                }
                // The stored Bundle is copied again here, so this result does not share the
                // instance kept in the map.
                if (metaData != null && (pkgFlags & PackageManager.GET_META_DATA) == PackageManager.GET_META_DATA
                        && packageArchiveEntry.packageInfo.applicationInfo != null) {
                    packageArchiveEntry.packageInfo.applicationInfo.metaData = new Bundle(metaData);
                }
                if ((pkgFlags & PackageManager.GET_META_DATA) == PackageManager.GET_META_DATA &&
                        (packageArchiveEntry.packageInfo.applicationInfo == null
                                || packageArchiveEntry.packageInfo.applicationInfo.metaData == null)) {
                    // Meta-data was asked for but is still missing, so the cached result is
                    // discarded and the APK is parsed again below.
                    packageArchiveEntry.packageInfo = null;
                } else {
                    return packageArchiveEntry.packageInfo;
                }
            }
            File dexDirFile = DexDirs.getVersionApkFile(version);
            // With no APK for this version, the entry stays empty and null is returned.
            if (dexDirFile == null) {
                return null;
            }
            packageArchiveEntry.packageInfo = AppEnv.context.getPackageManager().getPackageArchiveInfo(dexDirFile.getAbsolutePath(), pkgFlags);

            // Meta-data is only stored when it was requested and the parse produced it; a null
            // parse result is still kept on the entry and returned.
            if ((pkgFlags & PackageManager.GET_META_DATA) == PackageManager.GET_META_DATA &&
                    packageArchiveEntry.packageInfo != null && packageArchiveEntry.packageInfo.applicationInfo != null && packageArchiveEntry.packageInfo.applicationInfo.metaData != null) {
                synchronized (VERSION_META_DATA_MAP) {
                    VERSION_META_DATA_MAP.put(version, new Bundle(packageArchiveEntry.packageInfo.applicationInfo.metaData));
                }
            }
            return packageArchiveEntry.packageInfo;
        }
    }

    /**
     * Calls the three-argument method on the copy of this class in the base class loader, passing
     * true so that copy does not forward again. Any failure, or a missing base loader, yields
     * null.
     */
    public static PackageInfo getPackageArchiveInfoUseOldClassLoader(int version, int pkgFlags) {
        ClassLoader baseClassLoader = BaseEnv.BASE_CLASSLOADER;
        if (baseClassLoader == null) {
            return null;
        }
        try {

            Class<?> cls = Class.forName( ThanosHotUpdatePackageManagerUtils.class.getName() , true, baseClassLoader);
            Method method = cls.getDeclaredMethod("getPackageArchiveInfo", int.class, int.class , boolean.class);
            method.setAccessible(true);
            return ((PackageInfo) method.invoke(null, version, pkgFlags, true));
        } catch (Throwable throwable) {
            return null;
        }
    }


    /**
     * The version comes from DexoptRunner's hot-update version code for the app context; any
     * throwable gives null.
     */
    public static PackageInfo getUsePackageArchiveInfo(int pkgFlags) {
        try {
            return getPackageArchiveInfo(
                    DexoptRunner.getHotUpdateVersionCode(AppEnv.context)
                    , pkgFlags
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return  null;
        }
    }



    public static PackageInfo getPackageArchiveInfo(int version, int pkgFlags  , boolean isBaseClassLoaderUse ) {
        // Forwards only when the new class loader is in use and the caller is not already the
        // base-loader copy; a null answer falls back to the local cache.
        if (  ApkUpdateUtils.isUsingNewClassLoader() && (!isBaseClassLoaderUse)  ) {
            PackageInfo info = getPackageArchiveInfoUseOldClassLoader(version, pkgFlags);
            if (info == null) {
                return getPackageArchiveInfoInner(version, pkgFlags);
            }
            return info;
        }
        return getPackageArchiveInfoInner(version, pkgFlags);
    }





    public static final class PackageArchiveEntry {

        public final int flags;
        /**
         * Read and written under this entry's lock in getPackageArchiveInfoInner; null means not
         * yet parsed or discarded.
         */
        public volatile PackageInfo packageInfo = null;

        /**
         * packageInfo always starts null regardless of the argument; getPackageArchiveInfoInner
         * fills it.
         */
        public PackageArchiveEntry(PackageInfo packageInfo, int pkgFlags) {
            flags = pkgFlags;
        }
    }
}
