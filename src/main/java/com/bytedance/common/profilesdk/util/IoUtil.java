/*
 * Small I/O helpers that quietly close streams or zip files and create directory trees; each first
 * lets the Robust PatchProxy take the call and returns early when a patch supports it.
 */
package com.bytedance.common.profilesdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class IoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void close(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 97964).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                // Swallows any Throwable from close; a null argument does nothing.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void close(ZipFile file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 97963).isSupported) {
            return;
        }
        if (null == file) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            //ignore
        }

    }

    public static void mkdir(String dir) {
        if (PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 97965).isSupported) {
            return;
        }
        // mkdirs also creates missing parents, and its boolean result is dropped, so a failure or
        // an already existing directory passes silently.
        new File(dir).mkdirs();
    }
}
