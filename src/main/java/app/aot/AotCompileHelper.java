/*
 * Schedules a one-time ahead-of-time compile of the app package, triggered by the first modify
 * event on a watched profile file. ProfileObserver then stops watching, marks the profile as
 * updated and posts a delayed task on its own handler thread, and touchListener reposts that task
 * so user touches push it back. The task either cancels (hot update available or debug flag set)
 * or runs the package-compile shell command, passes exit code and duration to the callback, and
 * stores the current version code. The handler thread quits after the task runs, and most methods
 * first defer to a PatchProxy patch when one reports itself as supported.
 */
package app.aot;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.flags.DebugFlags;
import app.event.EventLogger;
import app.settings.core.SettingsCenter;

public class AotCompileHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once at class load, so later settings changes are not seen in this process.
     */
    public static final AotCompileConfig aotConfig = SettingsCenter.obtain(AwemeSettingsIncSDK.class).getAOTCompileConfig();
    public static final boolean aotEnabled = aotConfig.getEnabled();
    /**
     * Computed once at class load, so storing a new version code during this run only affects
     * later launches.
     */
    public static final boolean versionUpgraded = AwemeApplication.getInstance().getVersionCode() > AotPrefs.getLastAotCompileVersion();
    public static ProfileObserver profileObserver;
    /**
     * Set on the handler thread when the task runs; once true, touches no longer reschedule it.
     */
    public static volatile boolean compileStarted = false;
    /**
     * Set by the first modify event only, so the task is posted once and touches can reschedule
     * only after that.
     */
    public static boolean profileUpdated = false;
    public static boolean hotUpdateAvailable = false;

    public static int compileCount = 0;

    public interface CompileCallback {
        void onCompiled(int i, long j);
    }

    public static class ProfileObserver extends FileObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These static fields are overwritten by each constructor call, so the task uses the
         * arguments of the most recently built observer.
         */
        public static int compileMode = 0;
        public static CompileCallback callback = null;
        public static int delayMillis = 0;
        public static int offsetMillis = 0;
        public static String packageName = null;
        public static final HandlerThread handlerThread = new HandlerThread("aot_task_handler_thread");
        public static final Handler handler;
        public static final Runnable delayedTask = ProfileObserver::runCompileTask;
        public long lastEventTime;
        /**
         * Delay budget not yet consumed, starting at delayMillis minus offsetMillis floored at
         * zero, e.g. 10000 and 3000 give 7000.
         */
        public long remainingMillis;

        public ProfileObserver(String str, String str2, int i, CompileCallback compileCallback, int i2, int i3) {
            super(str);
            packageName = str2;
            compileMode = i;
            callback = compileCallback;
            delayMillis = i2;
            offsetMillis = i3;
            this.remainingMillis = Math.max(i2 - i3, 0);
        }

        static {
            // reading this makes sure the outer class is initialized first
            int count = AotCompileHelper.compileCount;
            // The thread is started before getLooper so that its looper exists for the handler.
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        @Override
        public void onEvent(int i, String str) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 142624).isSupported) {
                return;
            }
            // Event 2 is FileObserver.MODIFY; only the first one counts because watching stops and
            // profileUpdated is set.
            if (i == 2 && AotCompileHelper.profileObserver != null && !AotCompileHelper.profileUpdated) {
                AotCompileHelper.profileObserver.stopWatching();
                AotCompileHelper.profileUpdated = true;
                Logger.d("AOTTask", "profile updated, post delay task");
                handler.postDelayed(delayedTask, delayMillis);
                // Reference point from which touches subtract the time already waited.
                this.lastEventTime = System.currentTimeMillis();
            }
        }

        public static void runCompileTask() {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 142622).isSupported) {
                Logger.d("AOTTask", "message arrived, exec command");
                AotCompileHelper.compileStarted = true;
                AotCompileHelper.profileObserver = null;
                // The cancel branches drop the touch listener and report a delay but skip storing
                // the version code, so versionUpgraded stays true on the next launch.
                if (AotCompileHelper.hotUpdateAvailable) {
                    Logger.d("AOTTask", "hot update available, cancel Jato aot");
                    AmeSSActivity.removeUserTouchActionListener(AotCompileHelper.touchListener);
                    ThanosAotTask.reportAotDelayed("jato_aot", "hot_update_available");
                } else if (DebugFlags.enabled) {
                    Logger.d("AOTTask", "live going on, cancel Jato aot");
                    AmeSSActivity.removeUserTouchActionListener(AotCompileHelper.touchListener);
                    ThanosAotTask.reportAotDelayed("jato_aot", "live going on");
                } else {
                    String str = packageName;
                    int i = compileMode;
                    CompileCallback compileCallback = callback;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i), compileCallback}, null, AotCompileHelper.changeQuickRedirect, true, 142629);
                    if (proxy.isSupported) {
                        // the patched exit code is not used here
                        ((Integer) proxy.result).intValue();
                    } else if (Build.VERSION.SDK_INT >= 24 && (1 == i || i == 0)) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        int i2 = -1;
                        try {
                            Logger.d("AOTTask", "SpeedProfileHelper exec dex2oat");
                            // Mode 1 uses the speed filter and mode 0 speed-profile, and -f forces
                            // the compile; i2 stays -1 if exec throws.
                            i2 = execCommand((1 == i ? "cmd package compile -m speed -f " : "cmd package compile -m speed-profile -f ") + str);
                        } catch (IOException unused) {
                            Logger.w("AOTTask", "Fail execOptCommand for:" + (1 == i ? "cmd package compile -m speed -f " : "cmd package compile -m speed-profile -f "));
                        } finally {
                            // Runs in finally so the callback still gets -1 and the elapsed time
                            // when starting the command fails.
                            long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                            if (compileCallback != null) {
                                compileCallback.onCompiled(i2, currentTimeMillis);
                            }
                        }
                    }
                    // remember the version that has been compiled
                    if (!PatchProxy.proxy(new Object[0], null, AotPrefs.changeQuickRedirect, true, 142620).isSupported) {
                        // Reached whether or not the command ran, so on SDK below 24 or another
                        // mode value the version is still recorded.
                        int versionCode = AwemeApplication.getInstance().getVersionCode();
                        SharedPreferences.Editor editor = AotPrefs.INSTANCE.getPrefs().edit();
                        editor.putInt("last_aot_compile_version", versionCode);
                        editor.apply();
                    }
                }
                // After quitSafely the looper accepts no new messages, so later posts to this
                // handler are not delivered.
                Logger.d("AOTTask", "mHandlerThread quitSafely: " + handlerThread.quitSafely());
            }
        }
    }

    public static final AmeSSActivity.UserTouchActionListener touchListener = new AmeSSActivity.UserTouchActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUserTouchAction() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142621).isSupported) {
                // a user touch pushes the pending compile task further back
                ProfileObserver profileObserver2 = profileObserver;
                // Acts only while the task is posted but has not started and an observer still
                // exists.
                if (!PatchProxy.proxy(new Object[0], null, AotCompileHelper.changeQuickRedirect, true, 142627).isSupported && !compileStarted && profileUpdated && profileObserver2 != null) {
                    Logger.d("AOTTask", "SpeedProfileHelper restTask() called ");
                    if (!PatchProxy.proxy(new Object[0], profileObserver2, ProfileObserver.changeQuickRedirect, false, 142623).isSupported) {
                        // Example with delay 10000 and offset 3000 (remaining 7000): a touch 2000
                        // ms after the event leaves 5000 and reposts at 8000, still firing at
                        // 10000; a touch at 7500 leaves -500, so the delay is just the offset and
                        // the task fires at 10500. Touches only push the task past its first time
                        // once the budget is spent, and each later touch then waits a full offset.
                        int i = ProfileObserver.offsetMillis;
                        long j = profileObserver2.remainingMillis;
                        if (j > 0) {
                            profileObserver2.remainingMillis = j - (System.currentTimeMillis() - profileObserver2.lastEventTime);
                            i = (int) (Math.max(profileObserver2.remainingMillis, 0) + i);
                            profileObserver2.lastEventTime = System.currentTimeMillis();
                        }
                        // Removing first keeps only one pending copy of the task.
                        ProfileObserver.handler.removeCallbacks(ProfileObserver.delayedTask);
                        ProfileObserver.handler.postDelayed(ProfileObserver.delayedTask, i);
                    }
                }
            }
        }
    };

    /**
     * Blocks until the process ends and returns its exit value, or -1 if the wait is interrupted;
     * an IOException from starting the process goes to the caller.
     */
    public static int execCommand(String str) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 142625);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Process exec = Runtime.getRuntime().exec(str);
        int i = -1;
        try {
            exec.waitFor();
            i = exec.exitValue();
        } catch (InterruptedException e) {
            System.err.println(e);
        }
        return i;
    }

    /**
     * Sends return value and duration as two separate JSON objects under the same event name
     * whatever the exit value; a JSONException only prints its stack trace.
     */
    public static void reportAotResult(int i, long j) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Long(j)}, null, changeQuickRedirect, true, 142626).isSupported) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("aot_compile_command_return_value", i);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("aot_compile_command_return_duration", j);
                EventLogger.monitorEvent("aot_compile_opt_success", jSONObject, jSONObject2, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
