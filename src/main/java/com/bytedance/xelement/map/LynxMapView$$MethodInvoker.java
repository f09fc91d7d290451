/*
 * Routes a method call by its name string to the matching LynxMapView method, handing over the
 * params map, the callback, or both, as each target takes. The first invoke only casts its
 * component and delegates to the second. An unknown name answers the callback with code 3. Any
 * exception thrown inside the dispatch is printed and rethrown as a RuntimeException that names
 * the method.
 */
package com.bytedance.xelement.map;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.r.f.o.r.b;

@Keep
public class LynxMapView$$MethodInvoker {
    public void invoke(b component, String method, ReadableMap params, Callback callback) {
        invoke((LynxMapView) component, method, params, callback);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void invoke(LynxMapView component, String method, ReadableMap params, Callback callback) {
        // When the PatchProxy hook reports the call as supported, no dispatch happens at all.
        if (!PatchProxy.proxy(new Object[]{component, method, params, callback}, this, changeQuickRedirect, false, 121701).isSupported) {
            try {
                switch (method) {
                    case "setCenter":
                        component.setCenter(params);
                        break;
                    case "setZoom":
                        component.setZoom(params);
                        break;
                    case "setBound":
                        component.setBound(params);
                        break;
                    case "getCenter":
                        component.getCenter(callback);
                        break;
                    case "getZoom":
                        component.getZoom(callback);
                        break;
                    case "getBound":
                        component.getBound(callback);
                        break;
                    case "boundingClientRect":
                        component.boundingClientRect(params, callback);
                        break;
                    case "requestUIInfo":
                        component.requestUIInfo(params, callback);
                        break;
                    case "scrollIntoView":
                        component.scrollIntoView(params);
                        break;
                    // A null callback here throws NullPointerException, which the catch below
                    // wraps like any other failure.
                    default:
                        // 未找到对应的方法
                        callback.invoke(3);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The wrapper keeps only the text of the original exception, not the exception as
                // its cause, so the trace printed just above is the one place the original stack
                // shows.
                RuntimeException mError =
                        new RuntimeException("invokeMethod error: " + method + "\n" + e);

                throw mError;
            }

        }
    }
}
