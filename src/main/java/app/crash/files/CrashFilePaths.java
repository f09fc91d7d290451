/*
 * Builds the file and directory paths that crash collection, reporting and cleanup use, all rooted
 * at one base directory. The base path is resolved once from the context's internal files
 * directory and kept in a static field, unless initBaseDir has already set it to an external files
 * directory. Several directories are also cached in static fields on first use, so the context and
 * session or ANR suffix seen by the first caller fix those paths for the rest of the process. The
 * delete methods map a crash type or upload path to these directories and remove what was left in
 * them.
 */
package app.crash.files;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.crash.CrashType;

import java.io.File;
import java.net.URL;

import live.util2.LiveUtils;
import app.util.AppContext2;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.FileDeleter;
import app.sdk.crash.config.Constants;
import app.sdk.crash.upload.CrashUrls;

public class CrashFilePaths {
    public static final String logErrPath = "npth/tmp/logerr.txt";
    public static final String configCrashPath = "npth/configCrash/";
    public static final String tmpFilesPath = "npth/tmpFiles";
    private static final String tag = "LogPath";
    public static final String gwpReportPath = "npth/GwpReport";

    /**
     * Cached root for every path here; stays empty until baseDir(Context) or initBaseDir sets it,
     * and an empty value makes baseDir retry on the next call.
     */
    public static String baseDir;

    /**
     * The fields below are lazy caches filled by their getters on first call and never reset here.
     */
    public static File sessionDir;

    public static File traceDir;

    public static File dumpDir;

    public static File nativeDir;

    public static File anrCrashDir;

    public static File tempDir;

    public static String baseDir(Context context) {

        // A null context returns "" without caching, so a later call with a real context can still
        // set the base.
        if (context == null) {
            Logger2.logTagged(tag, "getDirBeforeInit!");
            return "";
        }
        if (TextUtils.isEmpty(baseDir)) {
            try {
                baseDir = context.getFilesDir().getAbsolutePath();
            }catch (Exception ignore){
                // On failure the empty value is stored, which keeps the isEmpty check true so the
                // next call tries again.
                baseDir = "";
                ignore.printStackTrace();
            }
        }
        return baseDir;
    }

    public static File couldWriteDir(Context context) {
        return new File(baseDir(context), Constants.writableDirPath);
    }

    public static File nptDir(Context context) {

        return new File(baseDir(context), Constants.nptDirPath);
    }

    public static File stateDir(Context context) {
        return new File(baseDir(context), Constants.statePath);
    }

    public static File tmpFilesDir(Context context){
        return new File(baseDir(context), Constants.tmpDirPath);
    }

    public static File sessionDirOf(Context context) {
        if (sessionDir == null) {
            sessionDir = new File(baseDir(context) + "/" + Constants.nptDirPath + "/"
                    + AppContext2.sessionId());
        }
        return sessionDir;
    }

    /**
     * The main process gets the fixed name "main"; other process names have ':' replaced by '@',
     * so "pkg:push" becomes processDirPrefix + "pkg@push".
     */
    public static File currentProcessDir(Context context) {
        final String dirName = AppHelper.isMainProcess(context) ? "main" :
                AppHelper.getProcessName();
        return new File(baseDir(context), Constants.processDirPrefix + dirName.replaceAll(":", "@"));
    }

    public static File processDir(Context context, String processName) {
        // Same naming as currentProcessDir, but for any process name passed in; a null name throws
        // on replaceAll.
        return new File(baseDir(context), Constants.processDirPrefix + processName.replaceAll(":", "@"));
    }

    public static File anrTraceDir() {
        if (traceDir == null) {
            // Depends on AppContext2.context and the ANR suffix at the time of the first
            // call. Only the parent "anr_<suffix>" directory is created; "trace" itself is left
            // for the caller.
            traceDir = new File(new File(nptDir(AppContext2.context),
                    anrTraceDirName()), "trace");
            traceDir.getParentFile().mkdirs();
        }
        return traceDir;
    }

    private static String anrTraceDirName() {
        return LiveUtils.newBuilder("anr_").append(AppContext2.anrDirSuffix()).toString();
    }

    public static File anrDir(Context context) {
        // The first caller fixes the path. A null context falls back to AppContext2.context,
        // and if both are null the base becomes "" and the path is relative.
        if (dumpDir == null) {
            Context peer = context != null ? context : AppContext2.context;
            dumpDir = new File(baseDir(peer), Constants.dumpPath);
        }
        return dumpDir;
    }

    private static File anrCrashDirOf(Context context) {
        if (anrCrashDir == null) {
            Context peer = context != null ? context : AppContext2.context;
            anrCrashDir = new File(baseDir(peer), Constants.anrCrashPath);
        }
        return anrCrashDir;
    }

    /**
     * The first caller's context fixes the path; later calls return the cached File whatever
     * context they pass.
     */
    public static File tempDir(Context context) {
        if (tempDir == null) {
            tempDir = new File(nptDir(context),"asdawd");
        }
        return tempDir;
    }

    public static File tempFile(String name) {
        return new File(tempDir(AppContext2.context),name);
    }

    /**
     * Overwrites any cached base, so paths built afterwards move to the external directory, but
     * directories already cached in the static fields keep the old base.
     */
    public static void initBaseDir(Context context) {
        baseDir =  context.getExternalFilesDir("diggo").getAbsolutePath();
    }

    /**
     * Unlike processDir, the process name is used as given, with no ':' replacement.
     */
    public static File processScopedDir(Context context, String processName){
        return new File(baseDir(context) + '/' + Constants.nptDirPath
                            + '/' + processName);
    }

    public static File fdsFile(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "fds.txt");
    }

    public static File threadsFile(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "threads.txt");
    }

    public static File memInfoFile(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "meminfo.txt");
    }

    public static File leakdThreadsFile(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "leakd_threads.txt");
    }

    public static File pthreadsFileFor(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "pthreads.txt");
    }

    public static File routinesFile(String processName){
        return new File(processScopedDir(AppContext2.context, processName), "rountines.txt");
    }


    public static File currentTimesFile(Context context){
        return new File(baseDir(context) + "/" + "issueCrashTimes" + '/' + "current.times");
    }


     /**
      * Returns the directory that currentTimesFile places "current.times" in.
      */
     public static File issueCrashTimesFile(Context context){
         return new File(baseDir(context), "issueCrashTimes");
    }

    public static File defaultGwpReportDir(Context context) {
        Context peer = context != null ? context : AppContext2.context;
        return new File(baseDir(peer), gwpReportPath);
    }


    // Removes the sub-directories left in the crash directory of the given type.
    public static void deleteCrashFiles(CrashType type) {
        // Stays null for any other crash type, which makes the method do nothing.
        File[] files = null;
        // JAVA and LAUNCH share the Java crash directory, so either type clears the same entries.
        if (type == CrashType.JAVA || type == CrashType.LAUNCH) {
            files = javaCrashDir(AppContext2.context).listFiles();
        } else if (type == CrashType.NATIVE) {
            files = nativeDirOf(AppContext2.context).listFiles();
        } else if (type == CrashType.ANR) {
            files = anrCrashDirOf(AppContext2.context).listFiles();
        }

        // listFiles returns null when the directory is missing or unreadable, which the null check
        // covers.
        if (files != null && files.length > 0) {
            for (File file : files) {
                try {
                    // Only sub-directories are removed; plain files at the top of the crash
                    // directory are kept.
                    if (!file.isFile()) {
                        FileDeleter.deletePath(file.getAbsolutePath());
                    }
                }catch (Throwable ignore){

                }

            }
        }
    }

    // Clears the local crash files that belong to the given upload path.
    public static void deleteCrashLog(String url) {

        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Logger2.log("deleteCrashLog:" + url);
            // The argument must equal only the path part of the configured URL, without scheme,
            // host or query; a malformed configured URL throws and is logged below.
            if (new URL(CrashUrls.javaUrl()).getPath().equals(url)) {
                deleteCrashFiles(CrashType.JAVA);
                // The Java upload path clears both the Java and the ANR crash directories.
                deleteCrashFiles(CrashType.ANR);
            } else if (new URL(CrashUrls.launchUrl()).getPath().equals(url)) {
                FileDeleter.deleteFile(defaultGwpReportDir(AppContext2.context));
                deleteCrashFiles(CrashType.LAUNCH);
            } else if (new URL(CrashUrls.nativeUrl()).getPath().equals(url)) {
                // The native upload path also removes the whole temp directory before clearing
                // native entries.
                FileDeleter.deleteFile(tempDir(AppContext2.context));

                deleteCrashFiles(CrashType.NATIVE);
            }
        }catch (Throwable e){
            Logger2.logError(e);
        }

    }

    public static File javaCrashDir(Context context) {
        return new File(baseDir(context), Constants.javaCrashPath);
    }

    public static File tombstoneFile(File dir){
        return new File(dir, "tombstone.txt");
    }
    public static File flogFile(File dir){
        return new File(dir, "flog.txt");
    }

    public static File javaStackFile(File dir){
        return new File(dir, "javastack.txt");
    }

    public static File pthreadsFile(File dir){
        return new File(dir, "pthreads.txt");
    }
    public static File headerFile(File dir) {
        return new File(dir, "header.bin");
    }

    /**
     * Names the child after its parent, so parent "/x/abc" with suffix ".log" gives
     * "/x/abc/abc.log".
     */
    public static File suffixedFile(File parent, String suffix) {
        String name = parent.getName() + suffix;
        return new File(parent, name);
    }

    public static File nativeDirOf(Context context) {
        if (nativeDir == null) {
            Context peer = context != null ? context : AppContext2.context;
            nativeDir = new File(baseDir(peer), Constants.nativeCrashPath);
        }
        return nativeDir;
    }

    /**
     * Once nativeDir is cached this needs no context; otherwise AppContext2.context resolves
     * it.
     */
    public static File nativeDirOrDefault() {
        return nativeDir != null ? nativeDir : nativeDirOf(AppContext2.context);
    }



    public static File configCrashDir(Context context){
        return new File(baseDir(context), configCrashPath);
    }

    public static File uploadJsonFile(File dirFile) {
        return new File(dirFile,"upload.json");
    }

    public static File nativeHeapTrackerDir(Context context){
        return new File(baseDir(context), "npth/NativeHeapTracker");
    }

    public static String processDirPath(Context context) {
        return baseDir(context) + "/" + Constants.anrCrashPath;
    }




}
