/*
 * Keeps per-process history on disk. recordEvent appends timestamped lines to procHistory.txt in
 * the crash cache directory, while the helpers map a timestamp and a process name to per-day
 * history files. The first successful getHistoryFile call fixes the file and the pid. It also
 * schedules a pruning pass over the history directories, run 15 seconds later on the shared
 * NpthThreadHolder thread. historyFile and processId are static state set together there and read
 * by recordEvent. Each method first defers to a supported PatchProxy redirect.
 */
package app.debuglog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.crash.AppContextHolder;
import app.sdk.crash.cache.CacheDirHolder;
import app.sdk.crash.config.Constants;
import app.crash.files.AppUtils;
import app.crash.files.CrashFilePaths;
import app.crash.files.FileUtils2;
import app.crash.files.Logger2;
import app.crash.files.TimeFormats;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcHistory {
    /**
     * Null until getHistoryFile succeeds. It is assigned only in that branch, so the pruning task
     * is scheduled once per process load.
     */
    public static File historyFile;
    /**
     * The pid as a string, filled in with historyFile and written as the first field of every
     * recorded line.
     */
    public static String processId;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes one line made of the pid, both arguments and the current date-time, separated by
     * spaces and ending in a newline. With pid 1234 and arguments a and b, that gives "1234 a b
     * <time>". A null history file skips the write, and any thrown error drops the event.
     */
    public static void recordEvent(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 100232).isSupported) {
            return;
        }
        try {
            File historyFile2 = getHistoryFile();
            if (historyFile2 != null) {
                FileUtils2.writeString(historyFile2, processId + " " + str + " " + str2 + " " + TimeFormats.getDateTimeFormat().format(new Date(System.currentTimeMillis())) + "\n", true);
            }
        } catch (Throwable th) {
            // Recording history is best effort
        }
    }

    public static File getHistoryFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 100235);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        if (historyFile == null) {
            // Without a process name, no file is chosen and nothing is cached, so the next call
            // tries again.
            if (AppUtils.getProcessName(AppContextHolder.context) == null) {
                return null;
            }
            processId = String.valueOf(android.os.Process.myPid());
            // The cache directory comes from CacheDirHolder, which is initialised on demand when
            // still null, unless its redirect id 99989 is supported.
            PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[0], null, CacheDirHolder.changeQuickRedirect, true, 99989);
            File cacheDir;
            if (cacheProxy.isSupported) {
                cacheDir = (File) cacheProxy.result;
            } else {
                if (CacheDirHolder.cacheDir == null) {
                    CacheDirHolder.initCacheDir();
                }
                cacheDir = CacheDirHolder.cacheDir;
            }
            historyFile = new File(cacheDir, "procHistory.txt");
            // Prune old history directories in the background
            NpthThreadHolder.getThread().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100228).isSupported) {
                        return;
                    }
                    // Pruning runs only in the main process, and only when the redirect for id
                    // 100233 is not supported.
                    if (!PatchProxy.proxy(new Object[0], null, ProcHistory.changeQuickRedirect, true, 100233).isSupported && AppUtils.isMainProcess(AppContextHolder.context)) {
                        File file = new File(CrashFilePaths.baseDir(AppContextHolder.context), Constants.historyDirPrefix);
                        String[] list = file.list();
                        if (list != null) {
                            // Keeps the 5 entries whose names sort last. With 8 entries, an
                            // ascending sort followed by deleting indices 0 to 2 leaves the 5
                            // greatest.
                            if (list.length > 5) {
                                Arrays.sort(list);
                                for (int i = 0; i < list.length - 5; i++) {
                                    FileUtils2.deleteFile(new File(file, list[i]));
                                }
                            }
                            String[] list2 = file.list();
                            if (list2 != null) {
                                try {
                                    for (int i2 = 0; i2 < list2.length; i2++) {
                                        File file2 = new File(file, list2[i2]);
                                        String[] list3 = file2.list();
                                        if (list3 != null) {
                                            // Entries with 10 or fewer children are left
                                            // untouched, including any large files inside them.
                                            if (list3.length > 10) {
                                                // A descending name order means the greatest names
                                                // of each process are counted first, so they are the
                                                // ones kept.
                                                Arrays.sort(list3, new ReverseStringComparator());
                                                HashMap hashMap = new HashMap();
                                                for (int i3 = 0; i3 < list3.length; i3++) {
                                                    File file3 = new File(file2, list3[i3]);
                                                    if (file3.isDirectory()) {
                                                        // Directories whose names do not parse are deleted.
                                                        // For the rest, hashMap counts kept directories per
                                                        // process: the first sets 1, later ones increment,
                                                        // and the 11th sees 10 and is deleted.
                                                        String parseProcessName = ProcHistory.parseProcessName(list3[i3]);
                                                        if (parseProcessName.equals("")) {
                                                            Logger2.log("process name is null, delete:" + file3.getAbsolutePath());
                                                            FileUtils2.deleteFile(file3);
                                                        } else if (hashMap.containsKey(parseProcessName)) {
                                                            if (((Integer) hashMap.get(parseProcessName)).intValue() >= 10) {
                                                                Logger2.log("dir number overflow, delete:" + file3.getAbsolutePath());
                                                                FileUtils2.deleteFile(file3);
                                                            } else {
                                                                hashMap.put(parseProcessName, Integer.valueOf(((Integer) hashMap.get(parseProcessName)).intValue() + 1));
                                                            }
                                                        } else {
                                                            hashMap.put(parseProcessName, 1);
                                                        }
                                                    } else if (file3.length() > 5242880) {
                                                        Logger2.log("file size overflow, delete:" + file3.getAbsolutePath());
                                                        FileUtils2.deleteFile(file3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable th) {
                                    Logger2.logError(th);
                                }
                            }
                        }
                    }
                }
            }, 15000);
        }
        return historyFile;
    }

    /**
     * Maps epoch milliseconds to a directory named by the history prefix plus a whole-day count.
     * Subtracting the remainder leaves a multiple of 86400000, so j = 90000000 has remainder
     * 3600000 and gives day 1.
     */
    public static File getDayDir(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 100236);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        long j2 = j % 86400000;
        return new File(CrashFilePaths.baseDir(AppContextHolder.context), Constants.historyDirPrefix + ((j - j2) / 86400000));
    }

    /**
     * Takes the process part of a name shaped process_NNNN-NN-NN@rest. The greedy first group
     * keeps everything before the last underscore that is followed by that shape. No match, or any
     * error, yields "", which the pruning pass treats as invalid.
     */
    public static String parseProcessName(String str) {
        String str2 = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 100241);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Matcher matcher = Pattern.compile("([\\s\\S]*)_\\d{4}-\\d{2}-\\d{2}@[\\s\\S]*").matcher(str);
            if (matcher.find()) {
                str2 = matcher.group(1);
            } else {
                Logger2.log("NO MATCH");
            }
        } catch (Throwable th) {
            Logger2.logError(th);
        }
        return str2;
    }

    public static File getProcessFile(String str, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(j)}, null, changeQuickRedirect, true, 100240);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // A null or empty name falls back to the app package name. Colons become underscores, so
        // "pkg:push" maps to pkg_push.txt in the day directory for j.
        String packageName = TextUtils.isEmpty(str) ? AppContextHolder.context.getPackageName() : str;
        File dayDir = getDayDir(j);
        return new File(dayDir, packageName.replace(':', '_') + ".txt");
    }

    public static FileUtils2.FileSet getDayFiles(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 100238);
        if (proxy.isSupported) {
            return (FileUtils2.FileSet) proxy.result;
        }
        File[] listFiles = getDayDir(j).listFiles(new FilenameFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean accept(File file, String str) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, str}, this, changeQuickRedirect, false, 100229);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                return str.endsWith(".txt");
            }
        });
        // A missing or unreadable directory (listFiles null) and an empty listing both return null
        // rather than an empty set.
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        return new FileUtils2.FileSet(listFiles, true);
    }
}
