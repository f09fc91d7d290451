/*
 * Scans the current process's memory map for a named library, with each method first offering the
 * call to the Robust PatchProxy and returning the patched result when a patch supports it.
 * checkMaps gathers the matching /proc/self/maps lines.
 */
package com.bytedance.common.profilesdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUtils() {
    }

    public static int chechImage(List<String> mProfileInfoList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mProfileInfoList}, null, changeQuickRedirect, true, 97961);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return chechImage(mProfileInfoList);
    }

    public static List<String> checkMaps(String libName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{libName}, null, changeQuickRedirect, true, 97962);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        File maps = new File("/proc/self/maps");
        List<String> segments = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(maps))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Keeps lines ending in libName or in libName plus ], so "libc.so" matches a path
                // ending in /libc.so and "stack" matches [stack].
                if ((line.endsWith("]") && line.endsWith(libName + "]")) || line.endsWith(libName)) {
                    segments.add(line);
                }
            }
        } catch (FileNotFoundException e) {
            // Read errors are only printed; whatever lines were gathered, possibly none, are still
            // returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return segments;
    }
}
