/*
 * Finds the thread id of this process's RenderThread by reading the stat file of each entry under
 * /proc/<pid>/task and matching its second field. The tid or any failure is reported through an
 * IFetcher callback. The static start time and isBreak flag drive a retry loop that rescans every
 * 100 ms until a match or one second has passed. On Android Q and newer it makes only one pass.
 */
package com.bytedance.common.jato.boost;

import android.os.Build;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.concurrent.TimeoutException;

/**
 * 通过遍历 proc fs 找到 RenderThread 的 tid
 *
 */
public class ProcTidFetcher {
    public interface IFetcher {
        void onError(Throwable t);
        void onFetch(int tid);
    }

    public static final long MAX_FETCH_TIME = 1000L; // 避免在太多线程的场景下遍历太慢，设置遍历超过 1s 的就直接返回
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long sStartTime;
    public static boolean isBreak = false;
    /**
     * Scans this process's task directories until a stat line names RenderThread, reporting its
     * tid once. isBreak is static and is cleared at the start of each call.
     */
    public static void getTid(IFetcher fetcher) {
        // When the patch proxy reports the call as handled, the scan is skipped and no callback
        // runs.
        if (PatchProxy.proxy(new Object[]{fetcher}, null, changeQuickRedirect, true, 97646).isSupported) {
            return;
        }
        try {
            sStartTime = System.currentTimeMillis();
            isBreak = false;
            while (!isBreak) {
                // The timeout is checked only between passes, so one slow pass can run past one
                // second.
                if (System.currentTimeMillis() - sStartTime >= MAX_FETCH_TIME) {
                    fetcher.onError(new TimeoutException("too long to fetch renderthread tid"));
                    return;
                }
                File procTaskFile = new File("/proc/" + Process.myPid() + "/task/");
                if (procTaskFile.isDirectory()) {
                    File[] files = procTaskFile.listFiles();
                    if (null != files) {
                        for (final File file : files) {
                            // Stays empty when the stat file cannot be read, so the isEmpty check
                            // below skips that thread.
                            String thread = "";
                            {
                                BufferedReader reader = null;
                                try {
                                    reader = new BufferedReader(new FileReader(file.getPath() + "/stat"), 100);
                                    thread = reader.readLine();
                                } catch (Throwable ignored) {
                                    // 线程可能已退出，忽略读取失败
                                }
                                if (null != reader) {
                                    reader.close();
                                }
                            }

                            if (!thread.isEmpty()) {
                                // A stat line such as "1234 (RenderThread) S ..." splits into
                                // parts[0] "1234" and parts[1] "(RenderThread)".
                                String[] parts = thread.split(" ");
                                if (parts.length >= 2 && parts[1].equals("(RenderThread)")) {
                                    fetcher.onFetch(Integer.parseInt(parts[0]));
                                    // Setting the flag ends the outer loop once the for loop
                                    // breaks.
                                    isBreak = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // If nothing matched here, the method returns without calling either callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return;
                }
                // An interrupt during this sleep reaches onError through the outer catch.
                Thread.sleep(100);
            }
        } catch (Throwable throwable) {
            fetcher.onError(throwable);
        }
    }
}
