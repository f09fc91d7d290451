/*
 * Manages ahead-of-time optimization for hot-update APKs on Android. It builds class loaders for a
 * downloaded APK and triggers compilation through DexoptRunner or Deximage, choosing between them
 * by SDK level. It also measures and deletes the resulting art/dex/odex/vdex files and reports
 * which of them are mapped into the running process. Most methods first ask PatchProxy whether a
 * redirect supports the call and, if so, return its result instead of running the body. The class
 * loader context string from computeClassLoaderContext feeds Deximage.compose,
 * Deximage.compileHotMethod and the debug logging driven by mainHandler, while DexoptRecord stores
 * the time of the last successful hot-method compile per APK key.
 */
package app.dexopt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.bytedance.common.profilesdk.deximage.Deximage;
import com.bytedance.thanos.v2.ThanosV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import app.info.DexDirs;
import app.info.DexoptRunner;
import shared.sdk.system.reflect.ActivityThreadHolder;
import app.hotupdate.util.Logger2;
import app.hotupdate.util.PackageInfoUtils;
import app.process.AppEnv;
import hotupdate.report.ThanosReporter;
import sdk.app.upgrade.process.util.ApkUpdateUtils;
import app.apk.util.AppInfoReader;
import ext.sdk.thanos.common.util.DexoptRecord;
import ext.sdk.thanos.common.util.ExecutorHolder;
import ext.sdk.thanos.common.util.FileDeleter;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import app.reflect2.ReflectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public class ThanosDexoptUtils {
    /**
     * Redirect slot handed to PatchProxy.proxy by the static methods below; when the proxy reports
     * isSupported, the caller returns proxy.result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Byte sizes of the optimized files that getOatFileSizes found next to the running APK. Any
     * file that is absent is reported as 0. dexSize is filled only below API 26 and odexSize and
     * vdexSize only from API 26 on, so the fields that do not apply on a given level stay 0.
     */
    public static final class OatFileSizes {
        public final long artSize;
        public final long dexSize;
        public final long odexSize;
        public final long vdexSize;

        public OatFileSizes(long artSize, long dexSize, long odexSize, long vdexSize) {
            this.artSize = artSize;
            this.dexSize = dexSize;
            this.odexSize = odexSize;
            this.vdexSize = vdexSize;
        }
    }

    public interface DexoptMarker {
    }

    static {
        new HashSet<>();
    }

    /**
     * Main-thread handler for debug printing of the class loader context. A message with what 0
     * prints it once. A message with what 1 prints it and re-posts itself every 2000 ms, so it
     * keeps logging until the messages are removed. Any other what value is ignored.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            // The whole handler body is skipped when a redirect claims this call;
            // super.handleMessage still runs first in the normal path.
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 118502).isSupported) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what != 0) {
                    if (what == 1) {
                        ThanosDexoptUtils.printClassLoaderContext();
                        // The periodic loop continues only if neither PatchProxy check reports
                        // support. A fresh Message with what 1 is posted 2000 ms later, which
                        // lands back in the branch above.
                        if (!PatchProxy.proxy(new Object[]{2000L}, (Object) null, ThanosDexoptUtils.changeQuickRedirect, true, 118527).isSupported && !PatchProxy.proxy(new Object[]{2000L}, (Object) null, ThanosDexoptUtils.changeQuickRedirect, true, 118528).isSupported) {
                            Message obtain = Message.obtain();
                            obtain.what = 1;
                            ThanosDexoptUtils.mainHandler.sendMessageDelayed(obtain, 2000L);
                        }
                    }
                } else {
                    ThanosDexoptUtils.printClassLoaderContext();
                }
            }
        }
    };

    /**
     * Logs the context from getClassLoaderContext between BEGIN and END marker lines under the
     * ThanosDexoptUtils tag. Nothing is logged when the context is null, which happens whenever
     * computing it throws or the SDK level has no branch for it.
     */
    public static void printClassLoaderContext() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118521).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118515).isSupported) {
            String classLoaderContext = getClassLoaderContext();
            if (classLoaderContext != null) {
                Log.d("ThanosDexoptUtils", "---------------BEGIN PRINT---------------");
                Log.d("ThanosDexoptUtils", classLoaderContext);
                Log.d("ThanosDexoptUtils", "-----------------END PRINT---------------");
            }
        }
    }

    /**
     * Takes a LoadedApk-like object, as built in createPathClassLoaderForFile, and asks it for the
     * class loaders of the app's shared libraries. It reads mApplicationInfo and that info's
     * sharedLibraryInfos by reflection, then invokes createSharedLibrariesLoaders. The result is
     * converted into a pair of arrays, and a null list becomes a null array. Reflection failures
     * propagate to the caller.
     */
    public static Pair<ClassLoader[], ClassLoader[]> extractSharedLibraryLoaders(Object obj) throws IllegalAccessException, InvocationTargetException {
        ClassLoader[] firstLoaders;
        ClassLoader[] secondLoaders = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, (Object) null, changeQuickRedirect, true, 118519);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        AppInfoReader appInfoReader = new AppInfoReader(obj);
        ApplicationInfo applicationInfo = (ApplicationInfo) appInfoReader.get("mApplicationInfo");
        List list = (List) new AppInfoReader(applicationInfo).get("sharedLibraryInfos");
        // The lookup is by exact parameter types (List, boolean, String, String); if the platform
        // lacks this signature, findMethod is expected to fail and the caller's exception path
        // applies.
        Method createLoadersMethod = ReflectionHelper.findMethod(obj.getClass(), "createSharedLibrariesLoaders", List.class, Boolean.TYPE, String.class, String.class);
        Boolean bool = Boolean.FALSE;
        // The boolean argument is passed as FALSE, and the native library and data directories
        // come from the same ApplicationInfo read above.
        Object invoke = createLoadersMethod.invoke(obj, new Object[]{list, bool, applicationInfo.nativeLibraryDir, applicationInfo.dataDir});
        // One platform form returns a plain List of loaders. It is turned into the first array and
        // the second element of the pair stays null.
        if (invoke instanceof List) {
            List loaderList = (List) invoke;
            ClassLoader[] loaders;
            if (loaderList == null) {
                loaders = null;
            } else {
                loaders = (ClassLoader[]) loaderList.toArray(new ClassLoader[loaderList.size()]);
            }
            return new Pair<>(loaders, null);
        }
        // The other form returns a Pair of lists. Each half is converted independently, so a null
        // half, or a null pair, yields null for that side.
        Pair loaderPair = (Pair) invoke;
        Object first;
        if (loaderPair == null || (first = loaderPair.first) == null) {
            firstLoaders = null;
        } else {
            List firstList = (List) first;
            firstLoaders = (ClassLoader[]) firstList.toArray(new ClassLoader[firstList.size()]);
        }
        if (loaderPair != null) {
            Object second = loaderPair.second;
            if (second != null) {
                List secondList = (List) second;
                secondLoaders = (ClassLoader[]) secondList.toArray(new ClassLoader[secondList.size()]);
            }
        }
        return new Pair<>(firstLoaders, secondLoaders);
    }

    /**
     * Unconditionally reports the feature as on; there is no PatchProxy check here.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Walks every entry of the hot-update directory and, for each subdirectory holding a base.apk
     * file, deletes the optimized artifacts generated for that APK. Entries that are not
     * directories, or that lack base.apk, are skipped. A failure while deleting one version is
     * printed and does not stop the walk.
     */
    public static void deleteOptimizedFiles() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118511).isSupported) {
            File file = new File(DexDirs.getHotUpdateDir(AppEnv.context));
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error; in that case nothing is deleted.
                if (listFiles == null) {
                    return;
                }
                for (File versionDir : listFiles) {
                    if (versionDir.isDirectory()) {
                        File apkFile = new File(versionDir, "base.apk");
                        if (apkFile.isFile()) {
                            String absolutePath = apkFile.getAbsolutePath();
                            if (!PatchProxy.proxy(new Object[]{absolutePath}, (Object) null, changeQuickRedirect, true, 118516).isSupported) {
                                try {
                                    // Below API 26 the artifacts sit beside the APK as base.dex
                                    // and base.art.
                                    if (Build.VERSION.SDK_INT < 26) {
                                        File parentFile = new File(absolutePath).getParentFile();
                                        File dexFile = new File(parentFile, "base.dex");
                                        File artFile = new File(parentFile, "base.art");
                                        FileDeleter.delete(dexFile);
                                        FileDeleter.delete(artFile);
                                    } else {
                                        // From API 26 they live under oat/<instruction-set>/ next
                                        // to the APK. Only the first subdirectory that listFiles
                                        // returns is cleared, and listFiles gives no ordering
                                        // guarantee.
                                        File oatDir = new File(new File(absolutePath).getParent(), "oat");
                                        if (oatDir.isDirectory()) {
                                            File[] isaDirs = oatDir.listFiles();
                                            if (isaDirs != null) {
                                                int length = isaDirs.length;
                                                int index = 0;
                                                while (true) {
                                                    if (index >= length) {
                                                        break;
                                                    }
                                                    File isaDir = isaDirs[index];
                                                    if (!isaDir.isDirectory()) {
                                                        index++;
                                                    } else {
                                                        File artFile = new File(isaDir, "base.art");
                                                        File odexFile = new File(isaDir, "base.odex");
                                                        File vdexFile = new File(isaDir, "base.vdex");
                                                        FileDeleter.delete(artFile);
                                                        FileDeleter.delete(odexFile);
                                                        FileDeleter.delete(vdexFile);
                                                        // Leaving the loop here means a second
                                                        // instruction-set directory, if present, keeps its
                                                        // files.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable t) {
                                    // Catching Throwable per APK keeps one bad version directory
                                    // from aborting the deletion of the rest.
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a class loader for the APK at dexPath, with the boot loader (the system loader's
     * parent) as parent, and optimizes it according to the SDK level. The result can be null on
     * API 34 and above, or when the chosen branch fails to build a loader. The optimized-output
     * directory is always the APK's parent directory.
     */
    public static ClassLoader createClassLoader(String dexPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dexPath}, (Object) null, changeQuickRedirect, true, 118518);
        if (proxy.isSupported) {
            return (ClassLoader) proxy.result;
        }
        File file = new File(dexPath);
        String absolutePath = file.getParentFile().getAbsolutePath();
        Context context = AppEnv.context;
        String classLoaderContext = getClassLoaderContext();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 23 and below: a plain DexClassLoader that writes its optimized output into the APK's
        // directory, with an empty native library path and no compile step.
        if (sdkInt <= 23) {
            return new DexClassLoader(dexPath, absolutePath, "", ClassLoader.getSystemClassLoader().getParent());
        } else if (sdkInt > 28 || (sdkInt == 27 && !isThanosOptEnabled())) {
            // Above API 33 this branch gives no loader at all.
            if (Build.VERSION.SDK_INT > 33) {
                return null;
            }
            ClassLoader pathClassLoader;
            try {
                pathClassLoader = createPathClassLoaderForFile(file);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
            if (pathClassLoader == null) {
                return null;
            }
            // The loader is built before compiling. The compile result is ignored and the loader
            // is returned either way.
            DexoptRunner.compileDex(AppEnv.context, true);
            return pathClassLoader;
        } else {
            String canonicalPath;
            DexClassLoader dexClassLoader;
            try {
                // The canonical path is used both for the loader and for compose. Any failure
                // here, including in the DexClassLoader constructor, yields null.
                canonicalPath = file.getCanonicalPath();
                dexClassLoader = new DexClassLoader(canonicalPath, absolutePath, "", ClassLoader.getSystemClassLoader().getParent());
            } catch (Throwable t) {
                return null;
            }
            try {
                StringBuilder sb = new StringBuilder();
                StringBuilder errorSb = new StringBuilder();
                long startTime = System.currentTimeMillis();
                // Deximage.compose writes its optimized output into the APK's directory and fills
                // the two builders with its normal and error output. Its duration is measured in
                // milliseconds and, with the result code, logged and passed to ThanosReporter.
                int compose = Deximage.compose(context, canonicalPath, absolutePath, classLoaderContext, false, true, true, sb, errorSb);
                long duration = System.currentTimeMillis() - startTime;
                Log.d("ThanosDexoptUtils", "Deximage.compose result: " + compose + ", duration: " + duration + ", normal output: " + sb + ", error output: " + errorSb);
                ThanosReporter.reportDexImageOperation(compose, duration, false, "compose", sb.toString(), errorSb.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ThanosDexoptUtils", "Deximage.compose failed: catch exception", e);
            }
            // The loader is returned whatever compose returned, so a failed compose still leaves a
            // usable unoptimized loader.
            return dexClassLoader;
        }
    }

    /**
     * Schedules a hot-method compile of the installed APK on the shared executor, so the caller
     * never blocks. The run is throttled by the last successful compile time stored in
     * DexoptRecord for this APK's key. The time is updated only when the compile counts as
     * successful.
     */
    public static void compileHotMethodsAsync(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 118513).isSupported) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    long lastCompileTime;
                    boolean compiled = false;
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118507).isSupported) {
                        String sourceDir = context.getApplicationInfo().sourceDir;
                        // The stored time is read under "key_last_compile_hotmethod_time" plus the
                        // APK key. A missing key, a missing value (default "0") or an unparsable
                        // value all become 0, which makes the elapsed check below pass.
                        DexoptRecord record = DexoptRecord.getInstance();
                        if (record != null) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourceDir}, record, DexoptRecord.changeQuickRedirect, false, 118313);
                            if (proxy.isSupported) {
                                lastCompileTime = (Long) proxy.result;
                            } else {
                                String apkKey = DexoptRecord.getApkKey(sourceDir);
                                if (apkKey != null) {
                                    String storedTime = record.getString(AppEnv.context, "key_last_compile_hotmethod_time" + apkKey, "0");
                                    try {
                                        lastCompileTime = Long.parseLong(storedTime);
                                    } catch (Throwable t) {
                                        lastCompileTime = 0L;
                                    }
                                } else {
                                    lastCompileTime = 0L;
                                }
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            // For example, a last compile at 1,000,000 and a current time of
                            // 37,000,000 give 36,000,000 ms (10 hours). That is not above
                            // 43,200,000, so this run only logs and returns.
                            long elapsed = currentTimeMillis - lastCompileTime;
                            // at most once every 12 hours
                            if (elapsed > 43200000) {
                                PatchProxyResult compileProxy = PatchProxy.proxy(new Object[]{sourceDir}, (Object) null, ThanosDexoptUtils.changeQuickRedirect, true, 118520);
                                if (compileProxy.isSupported) {
                                    compiled = (Boolean) compileProxy.result;
                                } else {
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // Only APIs 27 through 33 do real work. Any other level skips
                                    // compiling but still counts as success.
                                    if (sdkInt > 26 && sdkInt < 34) {
                                        // SDK 27 without the option and SDK 29 to 33 go through
                                        // DexoptRunner.compileDex with false. SDK 27 with the
                                        // option, and SDK 28, use Deximage.compileHotMethod on the
                                        // installed sourceDir.
                                        if ((sdkInt == 27 && !ThanosDexoptUtils.isThanosOptEnabled()) || Build.VERSION.SDK_INT >= 29) {
                                            int result = DexoptRunner.compileDex(AppEnv.context, false);
                                            Logger2.logInfo("performHotUpdateApkHotMethodOpt, result: " + result);
                                            // DexoptRunner result codes 0 and 1 are treated as
                                            // success; any other code leaves compiled false so the
                                            // next call retries.
                                            if (result == 0 || result == 1) {
                                                compiled = true;
                                            }
                                        } else {
                                            Context appContext = AppEnv.context;
                                            String classLoaderContext = ThanosDexoptUtils.getClassLoaderContext();
                                            try {
                                                StringBuilder sb = new StringBuilder();
                                                StringBuilder errorSb = new StringBuilder();
                                                long startTime = System.currentTimeMillis();
                                                // compileHotMethod gets the same class loader
                                                // context that createClassLoader passes to compose.
                                                // It may be null if computing the context failed.
                                                int compileHotMethod = Deximage.compileHotMethod(appContext, sourceDir, classLoaderContext, true, sb, errorSb);
                                                long duration = System.currentTimeMillis() - startTime;
                                                Logger2.logInfo("performHotUpdateApkHotMethodOpt, result: " + compileHotMethod + ", duration: " + duration + ", normal output: " + sb + ", error detail: " + errorSb);
                                                ThanosReporter.reportDexImageOperation(compileHotMethod, duration, false, "compile_hot_method", sb.toString(), errorSb.toString());
                                                // For Deximage, codes 1, 2 and 3 count as success,
                                                // so code 0 here is a failure, unlike the
                                                // DexoptRunner branch above.
                                                if (compileHotMethod == 2 || compileHotMethod == 1 || compileHotMethod == 3) {
                                                    compiled = true;
                                                }
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                                Logger2.logError("performHotUpdateApkHotMethodOpt failed: catch exception.", e);
                                            }
                                        }
                                    } else {
                                        // Marking success on unsupported levels stores the current
                                        // time, so such devices still hit the 12-hour throttle
                                        // instead of re-entering each call.
                                        compiled = true;
                                    }
                                }
                                if (compiled) {
                                    // A fresh getInstance call is used for saving. The timestamp
                                    // saved is the one taken before compiling, not the completion
                                    // time.
                                    DexoptRecord.getInstance().saveLastCompileHotMethodTime(currentTimeMillis, sourceDir);
                                    return;
                                }
                                return;
                            }
                            // Skipped runs log the elapsed milliseconds against the 43,200,000 ms
                            // minimum interval.
                            Log.i("ThanosDexoptUtils", "compile hot method: " + elapsed + " < MIN_INTERVAL: " + 43200000L);
                            return;
                        }
                        throw null;
                    }
                }
            });
        }
    }

    /**
     * Reports which optimized artifacts of the hot-update APK are currently mapped into this
     * process by scanning /proc/self/maps. The result is an underscore-joined subset of art, dex,
     * odex and vdex, in that fixed order. It is "none" if none are mapped, "no_maps" if the maps
     * file is absent, and "read_exception_" plus the message if reading fails.
     */
    public static String getLoadedOatStatus() {
        BufferedReader bufferedReader = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118509);
        boolean hasArt = false;
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        File file = new File("/proc/self/maps");
        if (!file.isFile()) {
            return "no_maps";
        }
        boolean hasDex = false;
        boolean hasOdex = false;
        boolean hasVdex = false;
        String str;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Only lines whose path contains files/hotUpdate/version- are considered, so the
                // base APK's own optimized files never set a flag.
                if (readLine.contains("files/hotUpdate/version-")) {
                    if (readLine.contains("base.art")) {
                        hasArt = true;
                    }
                    if (readLine.contains("base.dex")) {
                        hasDex = true;
                    }
                    if (readLine.contains("base.odex")) {
                        hasOdex = true;
                    }
                    if (readLine.contains("base.vdex")) {
                        hasVdex = true;
                    }
                }
            }
            // The name list is assembled in fixed order, adding an underscore before each name
            // once the string is non-empty. For example, with base.art and base.vdex mapped, this
            // gives "art" and then "art_vdex".
            str = "";
            if (hasArt) {
                str = str + "art";
            }
            if (hasDex) {
                if (!TextUtils.isEmpty(str)) {
                    str = str + "_";
                }
                str = str + "dex";
            }
            if (hasOdex) {
                if (!TextUtils.isEmpty(str)) {
                    str = str + "_";
                }
                str = str + "odex";
            }
            if (hasVdex) {
                if (!TextUtils.isEmpty(str)) {
                    str = str + "_";
                }
                str = str + "vdex";
            }
            if (TextUtils.isEmpty(str)) {
                str = "none";
            }
        } catch (Throwable t) {
            // On a read failure the error string is returned and the finally block closes the
            // reader if it was opened. A close failure is only printed.
            try {
                return "read_exception_" + t.getMessage();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        try {
            // Normal path: the reader is always non-null here because reaching this point means
            // the read loop ran, and the close error, if any, is only printed.
            bufferedReader.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return str;
    }

    /**
     * Creates a PathClassLoader for the given APK whose parent is the boot loader. From API 28 it
     * also attaches the same shared-library loaders the platform would build for the app. Below
     * API 27 it returns null. Reflection failures propagate, and createClassLoader catches them
     * and returns null.
     */
    public static ClassLoader createPathClassLoaderForFile(File file) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        PathClassLoader pathClassLoader;
        Constructor constructor;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, (Object) null, changeQuickRedirect, true, 118510);
        if (proxy.isSupported) {
            return (ClassLoader) proxy.result;
        }
        if (Build.VERSION.SDK_INT < 27) {
            return null;
        }
        Context context = AppEnv.context;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A copy of the app's ApplicationInfo is pointed at the new file, so the live app info is
        // not modified.
        ApplicationInfo fileAppInfo = new ApplicationInfo(applicationInfo);
        AppInfoReader appInfoReader = new AppInfoReader(fileAppInfo);
        fileAppInfo.sourceDir = file.getAbsolutePath();
        fileAppInfo.publicSourceDir = file.getAbsolutePath();
        // The hidden scanSourceDir and scanPublicSourceDir fields are set through AppInfoReader to
        // the same path as sourceDir and publicSourceDir.
        appInfoReader.put("scanSourceDir", file.getAbsolutePath());
        appInfoReader.put("scanPublicSourceDir", file.getAbsolutePath());
        // API 27 uses the public constructor with only the native library directory; shared
        // libraries are not attached.
        if (Build.VERSION.SDK_INT == 27) {
            pathClassLoader = new PathClassLoader(file.getAbsolutePath(), fileAppInfo.nativeLibraryDir, ClassLoader.getSystemClassLoader().getParent());
        } else {
            // API 28 and above: a LoadedApk is constructed reflectively from the current
            // ActivityThread, the copied info and the default CompatibilityInfo. That LoadedApk is
            // used only to obtain the shared-library loaders.
            Object activityThread = ActivityThreadHolder.get();
            PatchProxyResult compatProxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118529);
            Object compatibilityInfo;
            if (compatProxy.isSupported) {
                compatibilityInfo = compatProxy.result;
            } else {
                try {
                    // If reading DEFAULT_COMPATIBILITY_INFO fails, the error is logged and null is
                    // passed to the LoadedApk constructor in its place.
                    compatibilityInfo = FieldReader.readStaticField(Class.forName("android.content.res.CompatibilityInfo"), "DEFAULT_COMPATIBILITY_INFO");
                } catch (Exception e) {
                    Logger2.logError("getDefaultCompatibilityInfo failed", e);
                    compatibilityInfo = null;
                }
            }
            Class loadedApkClass = context.getClassLoader().loadClass("android.app.LoadedApk");
            Class<?> activityThreadClass = activityThread.getClass();
            Class compatibilityInfoClass = context.getClassLoader().loadClass("android.content.res.CompatibilityInfo");
            Class<ClassLoader> classLoaderClass = ClassLoader.class;
            Class<Boolean> booleanClass = Boolean.TYPE;
            // The constructor is matched exactly as (ActivityThread, ApplicationInfo,
            // CompatibilityInfo, ClassLoader, boolean, boolean, boolean).
            Constructor loadedApkConstructor = ReflectionHelper.findConstructor(loadedApkClass, activityThreadClass, ApplicationInfo.class, compatibilityInfoClass, classLoaderClass, booleanClass, booleanClass, booleanClass);
            // The base class loader argument is null and the three flags are false, true, false.
            // The new LoadedApk goes straight to extractSharedLibraryLoaders.
            Pair<ClassLoader[], ClassLoader[]> sharedLibraryLoaders = extractSharedLibraryLoaders(loadedApkConstructor.newInstance(new Object[]{activityThread, fileAppInfo, compatibilityInfo, null, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE}));
            // Above API 31 the five-argument PathClassLoader constructor is used, which takes the
            // first and second loader arrays from the pair.
            if (Build.VERSION.SDK_INT > 31) {
                constructor = ReflectionHelper.findConstructor(PathClassLoader.class, String.class, String.class, ClassLoader.class, ClassLoader[].class, ClassLoader[].class);
            } else {
                constructor = null;
            }
            if (constructor != null) {
                pathClassLoader = (PathClassLoader) constructor.newInstance(new Object[]{file.getAbsolutePath(), fileAppInfo.nativeLibraryDir, ClassLoader.getSystemClassLoader().getParent(), (ClassLoader[]) sharedLibraryLoaders.first, (ClassLoader[]) sharedLibraryLoaders.second});
            } else {
                // On APIs 28 to 31 only the first array is passed, through the four-argument
                // constructor; any second array is not used there.
                pathClassLoader = (PathClassLoader) ReflectionHelper.findConstructor(PathClassLoader.class, String.class, String.class, ClassLoader.class, ClassLoader[].class).newInstance(new Object[]{file.getAbsolutePath(), fileAppInfo.nativeLibraryDir, ClassLoader.getSystemClassLoader().getParent(), (ClassLoader[]) sharedLibraryLoaders.first});
            }
        }
        return pathClassLoader;
    }

    /**
     * Measures the optimized files generated for the running APK, returning null when the app is
     * not running a hot update or when any step throws. Missing files count as size 0. The
     * directory layout depends on API level, as in deleteOptimizedFiles.
     */
    public static OatFileSizes getOatFileSizes() {
        long artSize;
        long dexSize;
        long odexSize;
        long vdexSize;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118526);
        if (proxy.isSupported) {
            return (OatFileSizes) proxy.result;
        }
        // Only hot-update runs are measured, so normal installs always get null.
        if (!ApkUpdateUtils.isHotUpdate()) {
            return null;
        }
        try {
            // The running APK's sourceDir is used, not the hot-update directory scanned by
            // deleteOptimizedFiles.
            String str = AppEnv.context.getApplicationInfo().sourceDir;
            // Below API 26 only base.dex and base.art beside the APK are measured; odex and vdex
            // stay 0.
            if (Build.VERSION.SDK_INT < 26) {
                File parentFile = new File(str).getParentFile();
                File dexFile = new File(parentFile, "base.dex");
                File artFile = new File(parentFile, "base.art");
                if (dexFile.isFile()) {
                    dexSize = dexFile.length();
                } else {
                    dexSize = 0;
                }
                if (artFile.isFile()) {
                    artSize = artFile.length();
                } else {
                    artSize = 0;
                }
                odexSize = 0;
                vdexSize = 0;
            } else {
                artSize = 0;
                dexSize = 0;
                odexSize = 0;
                vdexSize = 0;
                // From API 26 the sizes come from the first subdirectory of oat/ that listFiles
                // returns. dexSize stays 0, and all four sizes stay 0 if oat/ is missing or has no
                // subdirectory.
                File oatDir = new File(new File(str).getParent(), "oat");
                if (oatDir.isDirectory()) {
                    File[] listFiles = oatDir.listFiles();
                    if (listFiles != null) {
                        int length = listFiles.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            File isaDir = listFiles[index];
                            if (!isaDir.isDirectory()) {
                                index++;
                            } else {
                                File artFile = new File(isaDir, "base.art");
                                File odexFile = new File(isaDir, "base.odex");
                                File vdexFile = new File(isaDir, "base.vdex");
                                if (artFile.isFile()) {
                                    artSize = artFile.length();
                                } else {
                                    artSize = 0;
                                }
                                if (odexFile.isFile()) {
                                    odexSize = odexFile.length();
                                } else {
                                    odexSize = 0;
                                }
                                if (vdexFile.isFile()) {
                                    vdexSize = vdexFile.length();
                                } else {
                                    vdexSize = 0;
                                }
                                // Stops after the first instruction-set directory, so sizes from
                                // other directories are not added.
                                break;
                            }
                        }
                    }
                }
            }
            return new OatFileSizes(artSize, dexSize, odexSize, vdexSize);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the base APK's class loader context string, or null if computeClassLoaderContext
     * throws anything. Failures are logged at error level. Callers pass the result to Deximage and
     * printClassLoaderContext, which must accept null.
     */
    public static String getClassLoaderContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118530);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return computeClassLoaderContext();
        } catch (Throwable t) {
            Log.e("ThanosDexoptUtils", "getApplicationBaseApkClassLoaderContextNoException failed: catch exception", t);
            return null;
        }
    }

    /**
     * Computes the class loader context for the app's base APK in the form the platform's dexopt
     * uses, with one branch per API level from 27 upwards. Below API 27 it returns null. Every
     * branch builds contexts for the base APK and its splits but returns only element 0, the base.
     */
    public static String computeClassLoaderContext() throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        String[] strArr = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118522);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Context context = AppEnv.context;
        ClassLoader classLoader = context.getClassLoader();
        // From API 30 the runtime computes the contexts itself. Index 0 of the returned array is
        // used as the base apk context here.
        if (Build.VERSION.SDK_INT >= 30) {
            // The app class loader is assumed to be a BaseDexClassLoader; otherwise the cast
            // throws and getClassLoaderContext returns null.
            BaseDexClassLoader baseDexClassLoader = (BaseDexClassLoader) classLoader;
            PatchProxyResult nativeProxy = PatchProxy.proxy(new Object[]{baseDexClassLoader}, (Object) null, changeQuickRedirect, true, 118531);
            if (nativeProxy.isSupported) {
                strArr = (String[]) nativeProxy.result;
            } else if (Build.VERSION.SDK_INT >= 30) {
                try {
                    strArr = (String[]) ReflectInvoker.invokeNoArgs(baseDexClassLoader, "computeClassLoaderContextsNative", true);
                } catch (Throwable t) {
                    // the contexts stay null
                }
            }
            return strArr[0];
        }
        // Below API 30 the contexts are rebuilt by hand from ApplicationInfo and a freshly parsed
        // package.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        AppInfoReader appInfoReader = new AppInfoReader(applicationInfo);
        PackageInfo packageInfo = PackageInfoUtils.getBasePackageInfo();
        File file = new File(packageInfo.applicationInfo.sourceDir);
        // PackageParser.parsePackage is invoked reflectively with flags 0 on the base APK's parent
        // directory, so split APKs in that directory are included.
        Object parsedPackage = ReflectInvoker.invokeMethod(ReflectInvoker.newInstance(Class.forName("android.content.pm.PackageParser")), "parsePackage", file.getParentFile(), 0);
        List codePaths = (List) ReflectInvoker.invokeNoArgs(parsedPackage, "getAllCodePaths", true);
        int[] splitFlags = (int[]) new AppInfoReader(parsedPackage).get("splitFlags");
        // hasCode has one slot per code path. Slot 0 is the base APK and slots 1 onward are
        // splits, in getAllCodePaths order.
        boolean[] hasCode = new boolean[codePaths.size()];
        // 4 is ApplicationInfo.FLAG_HAS_CODE
        hasCode[0] = (applicationInfo.flags & 4) != 0;
        // splitFlags holds only splits, so split i in hasCode reads splitFlags[i - 1]; with two
        // splits, hasCode[2] comes from splitFlags[1].
        for (int index = 1; index < codePaths.size(); index++) {
            hasCode[index] = (splitFlags[index - 1] & 4) != 0;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // API 29 delegates to SharedLibraryContexts, passing the app's sharedLibraryInfos read
        // through AppInfoReader.
        if (sdkInt == 29) {
            return SharedLibraryContexts.computeClassLoaderContexts(applicationInfo, (List) appInfoReader.get("sharedLibraryInfos"), hasCode)[0];
        }
        // API 28 builds the contexts with ClassLoaderContexts helpers. API 27 below runs the same
        // steps with LegacyClassLoaderContexts.
        if (sdkInt == 28) {
            String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
            PatchProxyResult contextsProxy = PatchProxy.proxy(new Object[]{applicationInfo, sharedLibraryFiles, hasCode}, (Object) null, ClassLoaderContexts.changeQuickRedirect, true, 118487);
            if (contextsProxy.isSupported) {
                strArr = (String[]) contextsProxy.result;
            } else if (Build.VERSION.SDK_INT >= 28) {
                PatchProxyResult classpathProxy = PatchProxy.proxy(new Object[]{sharedLibraryFiles}, (Object) null, ClassLoaderContexts.changeQuickRedirect, true, 118484);
                String sharedLibrariesClasspath;
                if (classpathProxy.isSupported) {
                    sharedLibrariesClasspath = (String) classpathProxy.result;
                } else if (sharedLibraryFiles != null && sharedLibraryFiles.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String sharedLibraryFile : sharedLibraryFiles) {
                        if (sb.length() != 0) {
                            sb.append(":");
                        }
                        sb.append(sharedLibraryFile);
                    }
                    sharedLibrariesClasspath = sb.toString();
                } else {
                    sharedLibrariesClasspath = "";
                }
                AppInfoReader infoReader = new AppInfoReader(applicationInfo);
                // The base context encodes only the shared-library classpath under the app's
                // classLoaderName.
                String baseContext = ClassLoaderContexts.encodeClassLoaderContext(sharedLibrariesClasspath, (String) infoReader.get("classLoaderName"));
                // Without splits, the result has a single entry: the base context.
                if (applicationInfo.splitSourceDirs == null) {
                    strArr = new String[]{baseContext};
                } else {
                    String[] splitPaths = LegacyClassLoaderContexts.getSplitCodePaths(applicationInfo);
                    // Splits see the shared libraries followed by the base APK's file name, not
                    // its full path.
                    String classpath = ClassLoaderContexts.appendClasspath(sharedLibrariesClasspath, new File(applicationInfo.sourceDir).getName());
                    int count = splitPaths.length + 1;
                    strArr = new String[count];
                    // The base entry is null when the base APK has no code, and the method then
                    // returns null for this level.
                    strArr[0] = !hasCode[0] ? null : baseContext;
                    // Isolated split loading is used only when the app requests it and has split
                    // dependency data; otherwise every split shares a growing classpath.
                    if ((Boolean) ReflectInvoker.invokeNoArgs(applicationInfo, "requestsIsolatedSplitLoading", true) && infoReader.get("splitDependencies") != null) {
                        String[] splitContexts = new String[splitPaths.length];
                        for (int index = 0; index < splitPaths.length; index++) {
                            splitContexts[index] = ClassLoaderContexts.encodeClassLoaderContext(splitPaths[index], ((String[]) infoReader.get("splitClassLoaderNames"))[index]);
                        }
                        String baseApkContext = ClassLoaderContexts.encodeClassLoaderContext(classpath, (String) infoReader.get("classLoaderName"));
                        SparseArray splitDependencies = (SparseArray) infoReader.get("splitDependencies");
                        // The loop starts at SparseArray position 1 and uses keyAt as the split
                        // index into hasCode and strArr. computeSplitContext fills in parent
                        // contexts only for splits that have code.
                        for (int index = 1; index < splitDependencies.size(); index++) {
                            int splitIndex = splitDependencies.keyAt(index);
                            if (hasCode[splitIndex]) {
                                ClassLoaderContexts.computeSplitContext(splitIndex, splitContexts, splitDependencies, strArr, baseApkContext);
                            }
                        }
                        // Each split then gets an empty-classpath context under its own class
                        // loader name, followed by its parent context when one was filled in.
                        // Splits without code become null.
                        for (int index = 1; index < count; index++) {
                            String splitContext = ClassLoaderContexts.encodeClassLoaderContext("", ((String[]) infoReader.get("splitClassLoaderNames"))[index - 1]);
                            if (hasCode[index]) {
                                if (strArr[index] != null) {
                                    splitContext = ClassLoaderContexts.appendParentContext(splitContext, strArr[index]);
                                }
                                strArr[index] = splitContext;
                            } else {
                                strArr[index] = null;
                            }
                        }
                    } else {
                        // Non-isolated splits get cumulative classpaths. With splits s1 and s2,
                        // split 1 is encoded with the shared libraries plus the base APK name, and
                        // split 2 additionally with s1.
                        for (int index = 1; index < count; index++) {
                            strArr[index] = hasCode[index] ? ClassLoaderContexts.encodeClassLoaderContext(classpath, (String) infoReader.get("classLoaderName")) : null;
                            classpath = ClassLoaderContexts.appendClasspath(classpath, splitPaths[index - 1]);
                        }
                    }
                }
            }
            return strArr[0];
        }
        // Same algorithm as the API 28 branch, with the LegacyClassLoaderContexts helpers and
        // their own redirect checks.
        if (sdkInt == 27) {
            String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
            PatchProxyResult contextsProxy = PatchProxy.proxy(new Object[]{applicationInfo, sharedLibraryFiles, hasCode}, (Object) null, LegacyClassLoaderContexts.changeQuickRedirect, true, 118480);
            if (contextsProxy.isSupported) {
                strArr = (String[]) contextsProxy.result;
            } else if (Build.VERSION.SDK_INT >= 27) {
                PatchProxyResult classpathProxy = PatchProxy.proxy(new Object[]{sharedLibraryFiles}, (Object) null, LegacyClassLoaderContexts.changeQuickRedirect, true, 118476);
                String sharedLibrariesClasspath;
                if (classpathProxy.isSupported) {
                    sharedLibrariesClasspath = (String) classpathProxy.result;
                } else if (sharedLibraryFiles != null && sharedLibraryFiles.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String sharedLibraryFile : sharedLibraryFiles) {
                        if (sb.length() != 0) {
                            sb.append(":");
                        }
                        sb.append(sharedLibraryFile);
                    }
                    sharedLibrariesClasspath = sb.toString();
                } else {
                    sharedLibrariesClasspath = "";
                }
                AppInfoReader infoReader = new AppInfoReader(applicationInfo);
                String baseContext = LegacyClassLoaderContexts.encodeClassLoaderContext(sharedLibrariesClasspath, (String) infoReader.get("classLoaderName"));
                if (applicationInfo.splitSourceDirs == null) {
                    strArr = new String[]{baseContext};
                } else {
                    String[] splitPaths = LegacyClassLoaderContexts.getSplitCodePaths(applicationInfo);
                    String classpath = LegacyClassLoaderContexts.appendClasspath(sharedLibrariesClasspath, new File(applicationInfo.sourceDir).getName());
                    int count = splitPaths.length + 1;
                    strArr = new String[count];
                    strArr[0] = !hasCode[0] ? null : baseContext;
                    if ((Boolean) ReflectInvoker.invokeNoArgs(applicationInfo, "requestsIsolatedSplitLoading", true) && infoReader.get("splitDependencies") != null) {
                        String[] splitContexts = new String[splitPaths.length];
                        for (int index = 0; index < splitPaths.length; index++) {
                            splitContexts[index] = LegacyClassLoaderContexts.encodeClassLoaderContext(splitPaths[index], ((String[]) infoReader.get("splitClassLoaderNames"))[index]);
                        }
                        String baseApkContext = LegacyClassLoaderContexts.encodeClassLoaderContext(classpath, (String) infoReader.get("classLoaderName"));
                        SparseArray splitDependencies = (SparseArray) infoReader.get("splitDependencies");
                        for (int index = 1; index < splitDependencies.size(); index++) {
                            int splitIndex = splitDependencies.keyAt(index);
                            if (hasCode[splitIndex]) {
                                LegacyClassLoaderContexts.computeSplitContext(splitIndex, splitContexts, splitDependencies, strArr, baseApkContext);
                            }
                        }
                        for (int index = 1; index < count; index++) {
                            String splitContext = LegacyClassLoaderContexts.encodeClassLoaderContext("", ((String[]) infoReader.get("splitClassLoaderNames"))[index - 1]);
                            if (hasCode[index]) {
                                if (strArr[index] != null) {
                                    splitContext = LegacyClassLoaderContexts.appendParentContext(splitContext, strArr[index]);
                                }
                                strArr[index] = splitContext;
                            } else {
                                strArr[index] = null;
                            }
                        }
                    } else {
                        for (int index = 1; index < count; index++) {
                            strArr[index] = hasCode[index] ? LegacyClassLoaderContexts.encodeClassLoaderContext(classpath, (String) infoReader.get("classLoaderName")) : null;
                            classpath = LegacyClassLoaderContexts.appendClasspath(classpath, splitPaths[index - 1]);
                        }
                    }
                }
            }
            return strArr[0];
        }
        // API levels below 27 have no context computation here.
        return null;
    }

    /**
     * Returns whether ThanosV2 reports setting 1. On API 27 createClassLoader and
     * compileHotMethodsAsync take their Deximage paths only when this is true.
     */
    public static boolean isThanosOptEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 118512);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return ThanosV2.hasSetting(1);
    }
}
