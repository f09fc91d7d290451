/*
 * Identifies the current process. It reads a process name from /proc for a pid, tests the current
 * process name for a suffix, and turns a main-process check into the calling thread's id. Each
 * method first lets PatchProxy supply the result instead.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.AppHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Reads the process name from /proc/<pid>/cmdline
    public static String getProcessName(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 127697);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        String readLine;
        try {
            // Returns the first line, trimmed, or null on any read failure. The reader is closed
            // on both paths. trim also drops trailing NUL characters, since it removes leading and
            // trailing chars at or below U+0020. An empty file gives null from readLine.
            bufferedReader = new BufferedReader(new FileReader("/proc/" + i + "/cmdline"));
            readLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                readLine = readLine.trim();
            }
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return null;
        }
        try {
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readLine;
    }

    /**
     * Returns the calling thread's id in the main process and 0 in any other process, so callers
     * can test for a non-zero value.
     */
    public static long isMainProcessRetId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 127698);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (AppHelper.isMainProcess(context)) {
            return Thread.currentThread().getId();
        }
        return 0L;
    }

    public static boolean isSubProcess(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 127696);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Suffix match on the full process name: a name "app:push" with str ":push" gives true. A
        // null name from a failed read gives false.
        String processName = getProcessName(android.os.Process.myPid());
        return processName != null && processName.endsWith(str);
    }
}
