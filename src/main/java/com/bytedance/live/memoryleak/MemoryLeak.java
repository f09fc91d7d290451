/*
 * Runs at most one leak analysis at a time. The analyseMemory overloads claim the shared
 * isAnalysing flag and hand an AnalyseTask to the given executor or to a new thread. The task
 * prunes old result files and passes the analyzer library path plus timestamped .hprof and .json
 * paths to the native analyseMemory. It then deletes the .hprof and reads the leak count from the
 * JSON. A positive count shows a notification and, when upload is set, also uploads a body built
 * from the report; a zero count deletes the JSON.
 */
package com.bytedance.live.memoryleak;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import app.leak.LeakConfigHolder;
import app.leak.LeakReport;
import app.leak.LeakUploadHolder;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播内存泄漏检测。
 */
@Keep
public class MemoryLeak {

    public static final String TAG = "MemoryLeakAnalyzer";

    static {
        // Loads the native library behind the native analyseMemory; if the library cannot be
        // loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("memoryleak");
    }

    /**
     * Busy flag shared by callers and tasks: the entry method sets it before dispatch and
     * AnalyseTask.run clears it on each of its return paths, so any call made while a task is
     * pending or running is dropped.
     */
    public static final AtomicBoolean isAnalysing = new AtomicBoolean();

    /**
     * 内存泄漏检测，可以随时安全调用。
     *
     * @param context 上下文。
     */
    public static void analyseMemory(Context context) {
        // The shorter overloads default executor to null, which means a new thread, and upload to
        // false.
        analyseMemory(context, null, false);
    }

    /**
     * 内存泄漏检测，可以随时安全调用。
     *
     * @param context  上下文。
     * @param executor 指定执行检测的线程池，null 的话内部新建一个线程。
     */
    public static void analyseMemory(Context context, Executor executor) {
        analyseMemory(context, executor, false);
    }

    /**
     * 内存泄漏检测，可以随时安全调用。
     *
     * @param context 上下文。
     * @param upload  是否上传到服务端。
     */
    public static void analyseMemory(Context context, boolean upload) {
        analyseMemory(context, null, upload);
    }

    /**
     * 内存泄漏检测，可以随时安全调用。
     *
     * @param context  上下文。
     * @param executor 指定执行检测的线程池，null 的话内部新建一个线程。
     * @param upload   是否上传到服务端。
     */
    public static void analyseMemory(Context context, Executor executor, boolean upload) {
        if (null == context) {
            Log.e(TAG, "context is null, ignore analyse");
            return;
        }

        // getAndSet claims the flag atomically, so of two concurrent callers only one proceeds;
        // the other returns without queuing a later run.
        if (isAnalysing.getAndSet(true)) {
            Log.w(TAG, "last analyse not complete, skip this invoke");
            return;
        }

        AnalyseTask task = new AnalyseTask(context, upload);

        if (null == executor) {
            new Thread(task).start();
        } else {
            executor.execute(task);
        }
    }

    /**
     * Its boolean result is only logged; AnalyseTask decides what to do by checking whether the
     * .hprof and .json files exist.
     */
    public static native boolean analyseMemory(
            String libraryPath, String hprofPath, String jsonPath, int sdkInt);

    public static final class AnalyseTask implements Runnable {

        public final boolean upload;
        public final Context context;

        public AnalyseTask(Context context, boolean upload) {
            // Holds the application context so that a task waiting in an executor does not keep
            // the caller's context alive.
            this.context = context.getApplicationContext();
            this.upload = upload;
        }

        @Override
        public void run() {
            File dir = context.getExternalFilesDir("live.memory.analyse");
            // A null dir, for example when external storage is unavailable, or a failed mkdirs
            // aborts the task; the flag must be cleared here or every later call would be skipped.
            if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                Log.e(TAG, "failed to create hprof dir: " + dir);
                isAnalysing.set(false);
                return;
            }

            long now = System.currentTimeMillis();

            clearOldFiles(dir, now);

            // Both files use the millisecond timestamp as their base name, for example
            // 1700000000000.hprof and 1700000000000.json, which clearOldFiles later parses back to
            // age them.
            File hprof = new File(dir, now + ".hprof");
            File json = new File(dir, now + ".json");

            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            String libHprof;
            // Avoids a doubled separator: /data/app/x/lib/arm64/ and /data/app/x/lib/arm64 both
            // yield /data/app/x/lib/arm64/libhprof-analyzer.so.
            if (nativeLibraryDir.endsWith(File.separator)) {
                libHprof = nativeLibraryDir + "libhprof-analyzer.so";
            } else {
                libHprof = nativeLibraryDir + File.separator + "libhprof-analyzer.so";
            }

            Log.i(TAG, "start analyse memory...");
            Log.i(TAG, "child process exit successful: " + analyseMemory(
                    libHprof, hprof.getAbsolutePath(), json.getAbsolutePath(), Build.VERSION.SDK_INT));

            // The dump is removed whatever the analysis returned; only the JSON is ever kept.
            if (hprof.exists()) {
                if (!hprof.delete()) {
                    Log.w(TAG, "failed to delete hprof file: " + hprof);
                } else {
                    Log.i(TAG, "delete hprof file: " + hprof);
                }
            }

            if (json.exists()) {
                LeakReport report = null;
                int leakCount = 0;
                // With upload set, the full report is parsed; otherwise only the count is read. A
                // null report leaves the count at 0, so nothing is uploaded and the JSON is
                // deleted.
                if (upload) {
                    report = LeakReport.parse(json);
                    if (null != report) {
                        leakCount = report.leakCount;
                    }

                    if (leakCount > 0) {
                        uploadToWebServer(report);
                    }
                } else {
                    leakCount = LeakReport.getLeakCount(json);
                }

                Log.w(TAG, "find leak count: " + leakCount);
                if (leakCount > 0) {
                    // The JSON is not deleted on this path, and its path goes to the notification.
                    LeakUploadHolder.showNotification(context, leakCount, json.getAbsolutePath());
                } else {
                    json.delete();
                }
            }

            isAnalysing.set(false);
        }

        private void clearOldFiles(File dir, long now) {
            File[] files = dir.listFiles();
            if (null == files || files.length == 0) {
                return;
            }

            // The cutoff is twelve hours before now: for now = 100000000 ms, 43200000 ms is
            // subtracted, giving 56800000, and files stamped at or below that are deleted.
            long oneDay = now - 12 * 60 * 60 * 1000;

            for (File file : files) {
                String name = file.getName();

                // file names are "<timestamp>.json" / "<timestamp>.hprof"
                String numberPart;
                if (name.endsWith(".json")) {
                    // Strips the 5-character .json or 6-character .hprof suffix, so 123.json
                    // yields 123; files with any other suffix are skipped.
                    numberPart = name.substring(0, name.length() - 5);
                } else if (name.endsWith(".hprof")) {
                    numberPart = name.substring(0, name.length() - 6);
                } else {
                    continue;
                }

                try {
                    // A base name that is not a long, such as abc.json or a bare .json, throws
                    // NumberFormatException, which is logged and the file kept.
                    if (null != numberPart && Long.parseLong(numberPart) <= oneDay) {
                        boolean successful = file.delete();
                        Log.i(TAG, "delete old file: " + file + ", successful: " + successful);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "file name: " + name, e);
                }
            }
        }

        /**
         * Only reached with a non-null report holding leaks. Activity, fragment and window leaks
         * all go into activity_node, each using leakPath as its class and, as its trace, leakPath
         * followed by one line per reference.
         */
        private static void uploadToWebServer(LeakReport report) {
            UploadBody memory_object = new UploadBody();

            StringBuilder trace = new StringBuilder();
            if (!report.activityLeaks.isEmpty()) {
                for (LeakReport.ActivityLeak leak : report.activityLeaks) {
                    UploadBody.ResultLeakNode node = new UploadBody.ResultLeakNode();
                    node.object_class = leak.leakPath;

                    // One builder is reused for every leak, so setLength(0) must clear the
                    // previous trace first.
                    trace.setLength(0);
                    trace.append(leak.leakPath);
                    trace.append('\n');
                    appendTrace(trace, leak.referenceStack);

                    node.object_trace = trace.toString();

                    memory_object.activity_node.add(node);
                }
            }

            if (!report.fragmentLeaks.isEmpty()) {
                for (LeakReport.FragmentLeak leak : report.fragmentLeaks) {
                    UploadBody.ResultLeakNode node = new UploadBody.ResultLeakNode();
                    node.object_class = leak.leakPath;

                    trace.setLength(0);
                    trace.append(leak.leakPath);
                    trace.append('\n');
                    appendTrace(trace, leak.referenceStack);

                    node.object_trace = trace.toString();

                    memory_object.activity_node.add(node);
                }
            }

            if (!report.windowLeaks.isEmpty()) {
                for (LeakReport.WindowLeak leak : report.windowLeaks) {
                    UploadBody.ResultLeakNode node = new UploadBody.ResultLeakNode();
                    node.object_class = leak.leakPath;

                    trace.setLength(0);
                    trace.append(leak.leakPath);
                    trace.append('\n');
                    appendTrace(trace, leak.referenceStack);

                    node.object_trace = trace.toString();

                    memory_object.activity_node.add(node);
                }
            }

            LeakConfigHolder.upload(memory_object);
        }

        /**
         * Each reference becomes one line: reference r with field f gives r.f, while r with no
         * field name and index 3 gives r  index: 3.
         */
        public static void appendTrace(StringBuilder trace, List<LeakReport.ReferenceElement> reference) {
            for (LeakReport.ReferenceElement item : reference) {
                trace.append(item.reference);
                if (null != item.fieldName) {
                    trace.append('.');
                    trace.append(item.fieldName);
                } else {
                    trace.append("  index: ").append(item.index);
                }
                trace.append('\n');
            }
        }
    }
}
