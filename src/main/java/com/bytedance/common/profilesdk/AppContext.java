/*
 * Reads the app context from ContextHolder and derives the paths the profile SDK works on: a cache
 * directory and the .odex and .art files under oat/<isa>/ beside the installed APK. The path
 * methods need ContextHolder.context to be set, because getApplicationContext returns null
 * otherwise.
 */
package com.bytedance.common.profilesdk;

import android.content.Context;
import android.os.Build;

import java.io.File;

import app.base.ContextHolder;

public class AppContext {

    public static Context getContext() {
        return ContextHolder.context;
    }

    public static Context getApplicationContext() {
        Context context = ContextHolder.context;
        return context == null ? null : context.getApplicationContext();
    }

    public static File getExternalCachecDir() {
        Context context = getApplicationContext();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Maps the first ABI to ART instruction-set names. For example, arm64-v8a gives arm64 and
     * armeabi-v7a gives arm. x86, x86_64 and any other ABI pass through unchanged.
     */
    public static String getInstructionSet() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm64")) {
            return "arm64";
        }
        if (abi.startsWith("armeabi")) {
            return "arm";
        }
        if (abi.equals("x86_64")) {
            return "x86_64";
        }
        return abi.equals("x86") ? "x86" : abi;
    }

    public static String getPackageOdexPath() {
        return getOatFile(".odex");
    }

    public static String getPackageImagePath() {
        return getOatFile(".art");
    }

    /**
     * For /data/app/pkg/base.apk on arm64 with suffix .odex, the result is
     * /data/app/pkg/oat/arm64/base.odex. A name with no dot, or only a leading dot, keeps its
     * whole name.
     */
    private static String getOatFile(String suffix) {
        File apk = new File(getApplicationContext().getApplicationInfo().sourceDir);
        String name = apk.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(new File(new File(apk.getParentFile(), "oat"), getInstructionSet()), base + suffix).getAbsolutePath();
    }
}
