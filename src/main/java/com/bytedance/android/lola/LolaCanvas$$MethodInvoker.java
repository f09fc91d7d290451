/*
 * Dispatches a method name arriving from a Lynx bridge call to the matching CanvasComponent
 * operation. The name is first mapped to an integer id, and the id then selects the call. Only
 * measureText and boundingClientRect receive the callback. Any exception is printed and rethrown
 * as a RuntimeException whose message includes the method name.
 */
package com.bytedance.android.lola;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import g.a.a.o.canvas.CanvasComponent;
import g.r.f.o.r.b;

@Keep
public class LolaCanvas$$MethodInvoker {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Generic entry point; the target is always a canvas component.
    public void invoke(b component, String method, ReadableMap params, Callback callback) {
        invoke((CanvasComponent) component, method, params, callback);
    }

    public void invoke(CanvasComponent canvasComponent, String method, ReadableMap params, Callback callback) {
        // When PatchProxy reports this call, id 90625, as supported through changeQuickRedirect,
        // the whole dispatch is skipped.
        if (PatchProxy.proxy(new Object[]{canvasComponent, method, params, callback}, this, changeQuickRedirect, false, 90625).isSupported) {
            return;
        }
        // The id stays -1 for names not listed and falls to the default branch. "flush" runs
        // replaceData, and "append" gives id 2 and runs appendData(params).
        int id = -1;
        try {
            switch (method) {
                case "measureText":
                    id = 0;
                    break;
                case "append":
                    id = 2;
                    break;
                case "boundingClientRect":
                    id = 3;
                    break;
                case "flush":
                    id = 1;
                    break;
                case "scrollIntoView":
                    id = 4;
                    break;
                default:
                    break;
            }
            switch (id) {
                case 0:
                    canvasComponent.measureText(params, callback);
                    return;
                case 1:
                    canvasComponent.replaceData(params);
                    return;
                case 2:
                    canvasComponent.appendData(params);
                    return;
                case 3:
                    canvasComponent.boundingClientRect(params, callback);
                    return;
                case 4:
                    canvasComponent.scrollIntoView(params);
                    return;
                default:
                    // Unknown names report 3 through the callback instead of throwing.
                    callback.invoke(3);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(LiveUtils.formatError(e, LiveUtils.concat("invokeMethod error: ", method, "\n")));
        }
    }
}
