/*
 * Forwards the system's screen-on, screen-off and user-present broadcasts to a single listener.
 * register stores the listener and then registers the one ScreenReceiver made in the constructor.
 * The receiver reads the listener from the outer instance on each broadcast, so unregister, which
 * clears it first, stops callbacks for any broadcast delivered after that. Each path first asks
 * PatchProxy and returns early when it reports the call as supported.
 */
package app.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 亮屏，灭屏，解锁的广播监听
 *
 */
public class ScreenStateMonitor {

    /**
     * Shared by the PatchProxy checks of the outer class; ScreenReceiver keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public ScreenReceiver receiver;
    /**
     * 屏幕状态监听器，调用register()的时候传入，
     * 用于接收亮屏、灭屏和解锁的回调。
     *
     */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenStateListener listener;

    /**
     * The receiver is made once here so unregister hands the context the same instance that
     * register gave it.
     */
    public ScreenStateMonitor(Context context) {
        this.context = context;
        this.receiver = new ScreenReceiver();
    }

    public void register(ScreenStateListener screenStateListener) {
        if (PatchProxy.proxy(new Object[]{screenStateListener}, this, changeQuickRedirect, false, 86069).isSupported) {
            return;
        }
        // Stored before registering so a broadcast delivered right after registration already
        // finds a listener.
        this.listener = screenStateListener;
        registerReceiver();
    }

    public void unregister() {
        // Cleared before anything else, so callbacks stop even when context is null or
        // unregistering fails.
        this.listener = null;
        if (this.context == null) {
            return;
        }
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after a second unregister or one with no register; swallowing it
        // makes that case a no-op.
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException e) {
        }
    }

    private void registerReceiver() {
        // With a null context nothing is registered, although register has already stored the
        // listener.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86070).isSupported || this.context == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        Context context = this.context;
        ScreenReceiver screenReceiver = this.receiver;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{screenReceiver, intentFilter}, context,
                ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
        if (patchProxyResult.isSupported) {
            return;
        }
        // When the optimizer's fix is switched on, its fix routine runs before every registration
        // attempt.
        if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
            ReceiverRegisterCrashOptimizer.doHWReceiverFix();
        }
        try {
            // With the handler form, onReceive runs on that handler's thread rather than the main
            // thread; otherwise the two-argument form is used.
            if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                context.registerReceiver(screenReceiver, intentFilter, null, ReceiverRegisterLancet.sReceiverHandler);
            } else {
                context.registerReceiver(screenReceiver, intentFilter);
            }
        } catch (Exception e) {
            // A failed registration is rethrown unless the fix is on, in which case the optimizer
            // registers the receiver itself.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            ReceiverRegisterCrashOptimizer.registerReceiver(screenReceiver, intentFilter);
        }
    }

    /**
     * 继承广播组件，监听亮屏、灭屏和用户解锁手机的动作。
     *
     */
    public class ScreenReceiver extends BroadcastReceiver {
        public String action = null;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 86066).isSupported) {
                return;
            }
            // Any action other than the three below falls through every check and is ignored.
            this.action = intent.getAction();
            // Read through the outer instance at each broadcast, so a listener cleared by
            // unregister takes effect at once.
            ScreenStateListener screenStateListener = ScreenStateMonitor.this.listener;
            if (screenStateListener == null) {
                return;
            }
            if ("android.intent.action.SCREEN_ON".equals(this.action)) {
                screenStateListener.onScreenOn();
            } else if ("android.intent.action.SCREEN_OFF".equals(this.action)) {
                screenStateListener.onScreenOff();
            } else if ("android.intent.action.USER_PRESENT".equals(this.action)) {
                screenStateListener.onUserPresent();
            }
        }

    }
}
