// Replaces the dex-image SDK (com.bytedance.common.profilesdk.deximage.Deximage), which drives the
// platform's dex2oat through a native library, with a plain stand-in: it keeps its configuration
// and listeners, checks that the files it is given exist, and answers every compile request with
// RESULT_UNSUPPORTED (and the reason in the error output), so callers take their not-compiled path.
package com.bytedance.common.profilesdk.deximage;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Deximage {
    /** Told when a dex2oat process starts. */
    public interface OnDex2oatProcessStartListener {
        void onDex2oatProcessStart(Process process);

        void onDex2oatProcessStopped(Process process);
    }

    public static final int RESULT_UNSUPPORTED = -2;

    public static volatile String sInstallNativeLibrarySearchPath;
    private static volatile Context appContext;
    private static volatile DeximageConfig config;
    private static final List<OnDex2oatProcessStartListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<Process> runningProcesses = new CopyOnWriteArrayList<>();

    public static void init(Context context, DeximageConfig value) {
        appContext = context;
        config = value;
        sInstallNativeLibrarySearchPath = value == null ? null : value.getInstallNativeLibrarySearchPath();
    }

    public static boolean isInit() {
        return config != null;
    }

    public static void registerOnDex2oatProcessStartListener(OnDex2oatProcessStartListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterOnDex2oatProcessStartListener(OnDex2oatProcessStartListener listener) {
        listeners.remove(listener);
    }

    /** Ends every dex2oat process this SDK started (none are started here). */
    public static void killAllRunningProcesses() {
        for (Process process : runningProcesses) process.destroy();
        runningProcesses.clear();
    }

    public static int compose(Context context, String dexPath, String outputPath, String classLoaderContext,
            boolean debug, boolean async, boolean useProfile, StringBuilder output, StringBuilder errorOutput)
            throws IOException {
        requireFile(dexPath);
        return unsupported(errorOutput);
    }

    public static int compileHotMethod(Context context, String sourceDir, String classLoaderContext, boolean async,
            StringBuilder output, StringBuilder errorOutput) throws FileNotFoundException {
        requireFile(sourceDir);
        return unsupported(errorOutput);
    }

    public static int registerDexToJit(String sourceDir) throws FileNotFoundException {
        requireFile(sourceDir);
        return RESULT_UNSUPPORTED;
    }

    public static String composeMessage(int resultCode) {
        return message("compose", resultCode);
    }

    public static String compileMessage(int resultCode) {
        return message("compile", resultCode);
    }

    public static String registerJitMessage(int resultCode) {
        return message("register jit", resultCode);
    }

    private static String message(String action, int resultCode) {
        if (resultCode == RESULT_UNSUPPORTED) return action + ": not supported without the native dex-image library";
        return action + " result " + resultCode;
    }

    private static void requireFile(String path) throws FileNotFoundException {
        if (path == null || !new File(path).exists()) throw new FileNotFoundException(String.valueOf(path));
    }

    private static int unsupported(StringBuilder errorOutput) {
        if (errorOutput != null) errorOutput.append("not supported without the native dex-image library");
        return RESULT_UNSUPPORTED;
    }
}
