/*
 * Tracks the device's network type and tells registered listeners when it changes. register stores
 * the context weakly, subscribes to connectivity broadcasts and records the current type. Each
 * broadcast recomputes the type and notifies listeners only if it differs from the recorded one.
 * Listeners and the context are held through weak references, so this receiver keeps neither
 * alive; cleared listener references stay in the list and are skipped. unregister uses the stored
 * context, so it acts only after register and while that context is still reachable.
 */
package app.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
  public static ChangeQuickRedirect changeQuickRedirect;

  public List<WeakReference<NetworkChangeListener>> listeners =
      new ArrayList<WeakReference<NetworkChangeListener>>();

  public WeakReference<Context> context;
  public NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NONE;

  public interface NetworkChangeListener {
    void onNetworkChanged(NetworkUtils.NetworkType networkType);
  }

  public void addListener(@NonNull NetworkChangeListener networkChangeListener) {
    if (PatchProxy.proxy(new Object[] {networkChangeListener}, this, changeQuickRedirect, false, 85878).isSupported) {
      return;
    }
    listeners.add(new WeakReference<>(networkChangeListener));
  }

  public void register(@NonNull Context context) {
    if (PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 85879).isSupported) {
      return;
    }
    this.context = new WeakReference<>(context);

    if (context != null) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

      // A patch can take over the whole registration. Otherwise the receiver registers with or
      // without ReceiverRegisterLancet.sReceiverHandler, as doRegisterHandler decides, and with
      // the handler onReceive runs on that handler's thread.
      PatchProxyResult result =
          PatchProxy.proxy(
              new Object[] {this, filter}, context, ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
      if (!result.isSupported) {
        if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
          ReceiverRegisterCrashOptimizer.doHWReceiverFix();
        }
        try {
          if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
            context.registerReceiver(this, filter, null, ReceiverRegisterLancet.sReceiverHandler);
          } else {
            context.registerReceiver(this, filter);
          }
        } catch (Exception e) {
          // A registration failure is rethrown unless fixedOpen is true, in which case
          // ReceiverRegisterCrashOptimizer registers the receiver instead.
          if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
            throw e;
          }
          ReceiverRegisterCrashOptimizer.registerReceiver(this, filter);
        }
      }
    }
    // The type is taken at registration so that the first broadcast is compared against the real
    // state rather than NONE.
    this.networkType = NetworkUtils.getNetworkType(context);
  }

  public void removeListener(@NonNull NetworkChangeListener networkChangeListener) {
    if (PatchProxy.proxy(new Object[] {networkChangeListener}, this, changeQuickRedirect, false, 85877).isSupported) {
      return;
    }
    for (WeakReference<NetworkChangeListener> listener : listeners) {
      // Compares by identity; the break is needed because removing from the list during the
      // for-each would make the next step of the iteration fail.
      if (listener != null && listener.get() == networkChangeListener) {
        listeners.remove(listener);
        break;
      }
    }
  }

  public void unregister() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85876).isSupported) {
      return;
    }
    if (context != null && context.get() != null) {
      // Exceptions from unregistering, such as for a receiver that is not currently registered,
      // are ignored.
      try {
        context.get().unregisterReceiver(this);
      } catch (Exception e) {
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (PatchProxy.proxy(new Object[] {context, intent}, this, changeQuickRedirect, false, 85875).isSupported) {
      return;
    }
    if (intent != null
        && intent.getAction() != null
        && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      NetworkUtils.NetworkType oldNetworkType = networkType;
      networkType = NetworkUtils.getNetworkType(context);
      // An unchanged type sends nothing, so repeated broadcasts for the same network are filtered
      // out.
      if (listeners != null && oldNetworkType != networkType) {
        for (WeakReference<NetworkChangeListener> listener : listeners) {
          if (listener != null && listener.get() != null) {
            listener.get().onNetworkChanged(networkType);
          }
        }
      }
    }
  }
}
