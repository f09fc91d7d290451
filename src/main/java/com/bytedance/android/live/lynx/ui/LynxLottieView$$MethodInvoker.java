/*
 * Routes a named UI method call, with its parameters and callback, to the matching method on the
 * UI object, unless PatchProxy takes over the call first. Unknown names are answered through the
 * callback, and any exception during dispatch is printed and rethrown as a RuntimeException.
 */
package com.bytedance.android.live.lynx.ui;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.services.image.ChallengeStatus;
import live.util2.LiveUtils;
import g.r.f.o.r.b;

@Keep
public class LynxLottieView$$MethodInvoker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts the argument and delegates, so an object that is not a ChallengeStatus fails with
     * ClassCastException before any dispatch.
     */
    public void invoke(b lynxUI, String methodName, ReadableMap params,
                       Callback callback) {
        invoke((ChallengeStatus) lynxUI, methodName, params, callback);
    }

    public void invoke(ChallengeStatus lynxUI, String methodName,
                       ReadableMap params, Callback callback) {
        // When PatchProxy reports the call as supported, the method returns at once and no UI
        // method runs.
        if (PatchProxy.proxy(new Object[]{lynxUI, methodName, params, callback}, this, changeQuickRedirect, false, 28022).isSupported) {
            return;
        }
        try {
            // A null methodName makes this String switch throw NullPointerException, which the
            // catch below wraps like any other failure.
            switch (methodName) {
                case "boundingClientRect":
                    lynxUI.boundingClientRect(params, callback);
                    break;
                case "scrollIntoView":
                    lynxUI.scrollIntoView(params);
                    break;
                default:
                    // Status code reported for a method name that is not handled here
                    callback.invoke(3);
                    break;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // The method name goes into the error message so the failing call can be identified
            // from the RuntimeException.
            throw new RuntimeException(LiveUtils.formatError(e, LiveUtils.concat("invokeMethod error: ", methodName, "\n")));
        }
    }
}
