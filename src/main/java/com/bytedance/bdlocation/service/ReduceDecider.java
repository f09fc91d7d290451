/*
 * Picks which locating provider serves a request and moves to a fallback provider when it fails.
 * attachAndStart records the option and looper, picks a provider with decideLocation and starts it
 * with this object as its callback. Results come back through onLocationChanged and onError, which
 * pass them on to innerCallback. onError may call reduceLocationSDK, which stops the active
 * provider, picks a replacement with decideDownGradeLocation and restarts it on the handler
 * thread. attachAndStart must run first, because the error path relies on option, looper and
 * handler being set.
 */
package com.bytedance.bdlocation.service;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.interception.LocationFailureInterceptor;
import com.bytedance.bdlocation.log.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReduceDecider implements BDLocationClient.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ILocate amapLocation;
    public ILocate googleLocation;
    public ILocate byteLocation;
    /**
     * Counts errors since the last success or the last attachAndStart; it drives the
     * continuous-mode downgrade threshold in onError.
     */
    public int errorCount;
    /**
     * The provider currently running; reduceLocationSDK replaces it on downgrade.
     */
    public ILocate location;
    public final BDLocationClient.Callback innerCallback;
    public Handler handler;
    public LocationOption option;
    public boolean isOnceLocation;
    public Looper looper;
    public final ILocate thirdPartLocation;
    public final ILocate baseLocation;
    public final LocationScheduler scheduler;
    /**
     * Created only when the fallback config is enabled; while null, decideDownGradeLocation skips
     * the byteLocation shortcut.
     */
    public LocationFailureInterceptor mInterceptor;

    public ReduceDecider(BDLocationClient.Callback callback, ILocate thirdPartLocation,
            ILocate baseLocation, LocationScheduler scheduler) {
        this.innerCallback = callback;
        this.thirdPartLocation = thirdPartLocation;
        this.baseLocation = baseLocation;
        this.scheduler = scheduler;
        if (BDLocationConfig.isAllowLocateFallback()) {
            mInterceptor = new LocationFailureInterceptor();
        }
    }

    public void setLocation(ILocate ALoc, ILocate GMSLoc, ILocate BDLoc) {
        this.amapLocation = ALoc;
        this.googleLocation = GMSLoc;
        this.byteLocation = BDLoc;
    }

    public void attachAndStart(LocationOption option, Looper looper) {
        // Each public method first offers the call to the patch proxy; when it reports support,
        // the proxy's result replaces the method body.
        if (PatchProxy.proxy(new Object[]{option, looper}, this, changeQuickRedirect, false, 96768).isSupported) {
            return;
        }
        // An interval of 0 means a single fix, so onError tries a downgrade on the first error
        // instead of waiting for the third.
        isOnceLocation = option.getInterval() == 0;
        this.errorCount = 0;
        this.option = option;
        this.looper = looper;
        // Bound to the given looper so that restarts after a downgrade run on the same thread as
        // the first start.
        this.handler = new Handler(looper);
        this.location = decideLocation(option);
        locationStart(this, option, looper);
    }

    public void detachAndEnd(boolean forceStop) {
        if (PatchProxy.proxy(new Object[]{forceStop ? (byte) 1 : 0}, this, changeQuickRedirect, false, 96767).isSupported) {
            return;
        }
        if (this.location != null) {
            // Before stopping, a forced stop reports a "Timeout." error with code "0" through the
            // provider's own error hook.
            if (forceStop) {
                ((BaseLocate) location).onLocateError(location.getLocateName(),
                        new BDLocationException("Timeout.", location.getLocateName(), "0"));
            }
            location.stopLocation();
        }
    }

    public void detachAndEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96773).isSupported) {
            return;
        }
        if (this.location != null) {
            this.location.stopLocation();
        }
    }

    @Override
    public void onError(BDLocationException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 96775).isSupported) {
            return;
        }
        // Incremented before the indoor check, so indoor errors also count toward the threshold.
        errorCount++;

        // Indoor errors go straight to the caller and never trigger a provider switch.
        if (IndoorLocManager.isIndoorException(e)) {
            innerCallback.onError(e);
            return;
        }

        // In single mode the error is hidden when a fallback was started, since that fallback may
        // still succeed. It is forwarded only when no switch happened, for example when
        // baseLocation is already active.
        if (isOnceLocation) {
            if (!reduceLocationSDK(baseLocation, e)) {
                innerCallback.onError(e);
            }
        } else {
            // In continuous mode the first two consecutive errors are only forwarded; the third
            // and later ones also try a switch. The counter is not reset by the switch, so each
            // later error tries again until a success resets it.
            if (errorCount > 2) {
                // continuous locating still reports the error after switching SDKs
                reduceLocationSDK(baseLocation, e);
            }
            innerCallback.onError(e);
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 96770).isSupported) {
            return;
        }
        // A success ends the run of consecutive errors.
        this.errorCount = 0;
        innerCallback.onLocationChanged(location);
    }

    public void locationStart(BDLocationClient.Callback callback, LocationOption option, Looper looper) {
        if (PatchProxy.proxy(new Object[]{callback, option, looper}, this, changeQuickRedirect, false, 96776).isSupported) {
            return;
        }
        // Held aside because onError below can replace location through reduceLocationSDK.
        ILocate failedLocation = location;
        try {
            ((BaseLocate) location).setLocateCallback(option.getTrace());
            location.startLocation(callback, option, looper);
        } catch (Exception e) {
            BDLocationException exception = new BDLocationException(e, failedLocation.getLocateName(), "28");
            onError(exception);
            ((BaseLocate) failedLocation).onLocateError(failedLocation.getLocateName(), exception);
            // If onError chose a fallback, a restart is already posted; the scheduler is stopped
            // only when no switch took place.
            if (location == failedLocation) {
                scheduler.requestStopLocation();
            }
        }
    }

    /**
     * localLocation acts as the last-resort provider. The method returns false when it is already
     * active, and true when a switch to a replacement was scheduled.
     */
    public boolean reduceLocationSDK(ILocate localLocation, BDLocationException e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localLocation, e}, this, changeQuickRedirect, false, 96771);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (location != localLocation) {
            location.stopLocation();
            // Records the error that caused the downgrade in the request's trace.
            option.getTrace().reduce(e);
            if (innerCallback instanceof ConnectManager) {
                ((ConnectManager) innerCallback).clear();
            }
            location = decideDownGradeLocation(localLocation, e);
            // Posted instead of run inline, so the restart happens after the current error
            // callback returns.
            handler.post(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96769).isSupported) {
                    return;
                }
                locationStart(this, option, looper);
            });
            return true;
        } else {
            return false;
        }
    }

    public ILocate decideLocation(LocationOption option) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 96774);
        if (proxy.isSupported) {
            return (ILocate) proxy.result;
        }
        Logger.d("IndoorLoc", "The method decideLocation is executed");
        // The indoor path changes the caller's option to mode 0 with the indoor flag set, and this
        // holds for later uses of that option.
        if (IndoorLocManager.checkIndoorStatus() && byteLocation != null) {
            Logger.d("IndoorLoc", "The method decideLocation is executed and decide the byteLocation");
            option.setMode(0);
            option.setIndoor(true);
            return byteLocation;
        }
        // With accuracy 0 the order is byteLocation, amapLocation, then googleLocation, falling
        // back to baseLocation if all are null. With accuracy 1 the third-party provider is used,
        // or the base provider if it is null. Any other value selects baseLocation.
        if (option.getLocateAccuracy() == 0) {
            if (byteLocation != null) {
                return byteLocation;
            } else if (amapLocation != null) {
                return amapLocation;
            } else if (googleLocation != null) {
                return googleLocation;
            }
        } else if (option.getLocateAccuracy() == 1) {
            return decideLocation(thirdPartLocation, baseLocation);
        }
        return baseLocation;
    }

    public ILocate decideLocation(ILocate localThirdPart, ILocate localBase) {
        // Returns the third-party provider when present, otherwise the base one.
        return localThirdPart == null ? localBase : localThirdPart;
    }

    public ILocate decideDownGradeLocation(ILocate localLocation, BDLocationException e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localLocation, e}, this, changeQuickRedirect, false, 96777);
        if (proxy.isSupported) {
            return (ILocate) proxy.result;
        }
        // If the interceptor exists and it asks for byteLocation, byteLocation is returned unless
        // it is already active or was never set.
        if ((mInterceptor != null) && mInterceptor.needLocateWithByteLocation(e)) {
            Logger.d("LocationFailureInterceptor", "com.bytedance.bdlocation.service.ReduceDecider.decideDownGradeLocation is executed!");
            if (location != byteLocation && byteLocation != null) {
                return byteLocation;
            }
        }

        // With accuracy 0 and byteLocation active, the next choice is amapLocation when it is set.
        // Every other case returns localLocation; for example, a failure on amapLocation goes to
        // the base provider.
        if (option.getLocateAccuracy() == 0
                && this.location == byteLocation) {
            if (this.amapLocation != null) {
                return this.amapLocation;
            }
            return localLocation;
        }
        return localLocation;
    }

    public void forceByteLocate(LocationOption option, Looper looper, TimeoutCallback callback) {
        if (PatchProxy.proxy(new Object[]{option, looper, callback}, this, changeQuickRedirect, false, 96772).isSupported) {
            return;
        }
        // Runs a single byteLocation request outside the active provider and the downgrade logic;
        // when byteLocation is absent, the callback gets error code "52".
        if (byteLocation != null) {
            byteLocation.startLocationOnce(option, looper, callback);
        } else {
            callback.onError(new BDLocationException("Byte Location impl is null", "ByteLocation", "52"));
        }
    }
}
