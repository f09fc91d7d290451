/*
 * Keeps one shared scheduler object and starts the native scheduler through SchedulerNativeHolder
 * at most once for it. getInstance is synchronized, so concurrent callers get the same object.
 * init(Context, int) claims mIsInit with compareAndSet before it checks anything else. It then
 * calls nativeInit only on API levels above 22, and only when ensureInited returns true, passing
 * the app's target SDK and the combined flags.
 */
package com.bytedance.common.jato.scheduler;

import android.content.Context;
import android.os.Build;

import com.bytedance.common.jato.util.DeviceInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class JatoScheduler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public AtomicBoolean mIsInit = new AtomicBoolean(false);

    public static JatoScheduler sInstance;

    public synchronized static JatoScheduler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97737);
        if (proxy.isSupported) {
            return (JatoScheduler) proxy.result;
        }
        if (sInstance == null) {
            sInstance = new JatoScheduler();
        }
        return sInstance;
    }

    public void init(Context context, int i) {
        // The flag is flipped before the API-level and native checks, so a first call that fails
        // those checks still makes every later call return early.
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, false, 97736).isSupported || !mIsInit.compareAndSet(false, true)) {
            return;
        }
        if ((Build.VERSION.SDK_INT > 22) && SchedulerNativeHolder.ensureInited()) {
            // emulators get extra scheduler flags on top of the requested ones
            SchedulerNativeHolder.nativeInit(context.getApplicationInfo().targetSdkVersion, (DeviceInfoUtils.isEmulator() || DeviceInfoUtils.isEmulatorTrans2Arm() ? 1088 : 0) | i, context);
        }
    }

    /**
     * Uses no extra flags, so only the emulator flags can be set.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 97738).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT > 22) {
            init(context, 0);
        }
    }
}
