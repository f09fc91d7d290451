/*
 * Keeps battery readings taken from the sticky ACTION_BATTERY_CHANGED broadcast, and returns them
 * through getters that each refresh the values first when they are older than 5 seconds.
 * updateBatteryStatus is the only method that writes the shared public fields charging, status,
 * level, temperature and lastRefreshTime. The constructor must have run before any getter, so that
 * context and both system services are set. The power-save state skips this cache and is asked of
 * PowerManager on each call.
 */
package app.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.api.CpuMonitor;
import app.cpu.impl.BaseCpuComponent;

public class BatteryMonitor extends BaseCpuComponent {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean charging = false;
    /**
     * -1 means no reading yet, the same default the refresh passes to getIntExtra.
     */
    public int status = -1;
    public int level = 0;
    public float temperature = 0.0f;
    /**
     * Milliseconds from elapsedRealtime; 0 means no refresh has happened, which forces the first
     * call to read.
     */
    public long lastRefreshTime = 0;
    public PowerManager powerManager;
    public BatteryManager batteryManager;

    public BatteryMonitor(Context context, CpuMonitor cpuMonitor) {
        super(context, cpuMonitor);
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        batteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
    }

    public final void updateBatteryStatus() {
        // When PatchProxy reports the call as supported, the refresh is skipped and every field
        // keeps its value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120652).isSupported) {
            return;
        }
        long now = SystemClock.elapsedRealtime();

        // 5s 更新一次
        if (lastRefreshTime == 0 || (now - lastRefreshTime) >= 5 * 1000) {
            // The stamp is set before reading, so a read that throws still holds off the next
            // attempt for 5 s. Example: after a refresh at 10000 ms, a call at 14999 uses the
            // cached values and a call at 15000 reads again.
            lastRefreshTime = now;
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryInfoIntent;
            // 获取粘性广播，注册失败时交由防崩溃处理
            PatchProxyResult registerResult = PatchProxy.proxy(new Object[]{null, filter}, context,
                    ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
            // A supported proxy result stands in for the registration and its intent is used as
            // is.
            if (registerResult.isSupported) {
                batteryInfoIntent = (Intent) registerResult.result;
            } else {
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.doHWReceiverFix();
                }
                try {
                    if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                        // A null receiver only returns the current sticky intent and keeps no
                        // registration.
                        batteryInfoIntent = context.registerReceiver(null, filter, null,
                                ReceiverRegisterLancet.sReceiverHandler);
                    } else {
                        batteryInfoIntent = context.registerReceiver(null, filter);
                    }
                } catch (Exception e) {
                    // The exception reaches the caller unless the crash optimizer's fix is on.
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e;
                    }
                    batteryInfoIntent = ReceiverRegisterCrashOptimizer.registerReceiver(null, filter);
                }
            }
            status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging only while isPlugged is true.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || (status == BatteryManager.BATTERY_STATUS_FULL && isPlugged());
            level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int temp = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // A zero or negative reading keeps the previous temperature; for example, 315 becomes
            // 31.5.
            if (temp > 0) {
                temperature = temp / 10.0f; // 上报值以 0.1℃ 为单位
            }
        }
    }

    /** Reads the battery state at once (CpuMonitorImpl starts its samplers so). */
    public void start() {
        updateBatteryStatus();
    }

    /** Whether the battery is charging, as last read (read again at most every 5 s). */
    public boolean isCharging() {
        updateBatteryStatus();
        return charging;
    }

    /** The battery level (BatteryManager.EXTRA_LEVEL), as last read. */
    public int getBatteryLevel() {
        updateBatteryStatus();
        return level;
    }

    /** The battery temperature in °C, as last read. */
    public float getBatteryTemperature() {
        updateBatteryStatus();
        return temperature;
    }

    /** The power-save state: 1 while battery saver is on, else 0. */
    public int getPowerSaveState() {
        return powerManager != null && powerManager.isPowerSaveMode() ? 1 : 0;
    }

    private boolean isPlugged() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120653);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // BatteryManager.isCharging needs API 23, so below that this returns false and a full
        // battery never counts as charging.
        return Build.VERSION.SDK_INT >= 23 && batteryManager.isCharging();
    }


}
