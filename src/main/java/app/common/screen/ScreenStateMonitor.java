/*
 * Watches screen-on, screen-off and user-present broadcasts and forwards them to a single
 * ScreenListener. registerReceiver stores the listener and registers the inner ScreenReceiver with
 * the context. clearReceiver drops the listener and unregisters the receiver. The receiver reads
 * the outer listener field when each broadcast arrives, so once clearReceiver nulls it, any
 * broadcast still delivered is ignored.
 */
package app.common.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenStateMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ScreenReceiver receiver;
    public ScreenListener listener;

    /**
     * The receiver is created once here and reused by every register and unregister call on this
     * monitor.
     */
    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    public void registerReceiver(ScreenListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * The listener is nulled first, so a broadcast that arrives during teardown is dropped.
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * logged here instead of propagating.
     */
    public void clearReceiver() {
        listener = null;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.e("BasePermissionMonitor", "ScreenBroadcastReceiver not registered");
        }
    }

    public class ScreenReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Keeps the action of the most recent broadcast; it is recorded even when no listener is
         * set.
         */
        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28762).isSupported)
                return;
            lastAction = intent.getAction();
            Log.e("BasePermissionMonitor", "ScreenBroadcastReceiver  onReceive action = " + lastAction);
            if (listener == null) {
                return;
            }
            // Only the three registered actions map to callbacks; any other action is logged and
            // then ignored.
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
