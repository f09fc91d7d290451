/*
 * Holds the latest battery readings, which its own BatteryReceiver writes, and wraps receiver
 * registration with crash handling. getInstance returns one shared instance, but the public
 * constructor allows others. The constructor builds the receiver and the battery-changed filter
 * together, so registering that pair fills this object's fields.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class BatteryState {

    /**
     * INSTANCE is created when Holder is first used, under the JVM's class-initialization
     * guarantee.
     */
    public static class Holder {
        public static final BatteryState INSTANCE = new BatteryState();
    }

    public static BatteryState getInstance() {
        return Holder.INSTANCE;
    }

    public BatteryState() {
        this.receiver = new BatteryReceiver(this);
        this.intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * These defaults hold until the first broadcast arrives; -1 and the UNKNOWN constants mean no
     * reading yet.
     */
    public float temperature = -1.0f;
    public int level = -1;
    public int scale = -1;
    public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    public int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;
    public boolean present = true;
    public int plugged = -1;
    public int voltage = -1;
    public String technology = "unknow";
    public boolean charging;
    public boolean updated;
    public boolean changed;

    public BroadcastReceiver receiver;
    public IntentFilter intentFilter;

    /**
     * The annotations declare this as a proxy for Context.registerReceiver, with the listed
     * classes skipped. When fixedOpen is on, the fix runs before registering. doRegisterHandler
     * then picks the overload that delivers on ReceiverRegisterLancet.sReceiverHandler. The method
     * returns what registerReceiver returns, which for a sticky broadcast such as battery-changed
     * is its current Intent.
     */
    @Proxy("registerReceiver")
    @TargetClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer","com.bytedance.tools.wrangler.Wrangler","com.bytedance.tools.codelocator.CodeLocator"})
    public static Intent registerBatteryReceiver(Context context,BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
            ReceiverRegisterCrashOptimizer.doHWReceiverFix();
        }
        try {
            if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                return context.registerReceiver(broadcastReceiver, intentFilter, null, ReceiverRegisterLancet.sReceiverHandler);
            } else {
                return context.registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception crash) {
            // Retry through the optimizer when the platform registration throws
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(broadcastReceiver, intentFilter);
            } else {
                // With the optimizer off, the original exception reaches the caller unchanged.
                throw crash;
            }
        }
    }

}
