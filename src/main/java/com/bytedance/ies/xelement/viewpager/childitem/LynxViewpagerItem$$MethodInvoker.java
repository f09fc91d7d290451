/*
 * Casts the component to AttachEventLynxView and dispatches named calls to it. boundingClientRect
 * and scrollIntoView go to that view, and other names get code 3 through the callback.
 */
package com.bytedance.ies.xelement.viewpager.childitem;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.lynx.view2.AttachEventLynxView;
import g.r.f.o.r.b;

@Keep
public class LynxViewpagerItem$$MethodInvoker {public static ChangeQuickRedirect changeQuickRedirect;

  public void invoke(b component, String method, ReadableMap params, Callback callback) {
    // A component that is not an AttachEventLynxView throws ClassCastException here, before the
    // try.
    invoke((AttachEventLynxView) component, method, params, callback);
  }

  public void invoke(AttachEventLynxView component, String method, ReadableMap params,
                     Callback callback) {
    // A supported patch-proxy result returns early without dispatching.
    if (PatchProxy
        .proxy(new Object[]{component, method, params, callback}, this, changeQuickRedirect,
            false, 112686).isSupported) {
      return;
    }
    try {
      switch (method) {
        case "boundingClientRect":
          component.boundingClientRect(params, callback);
          break;
        case "scrollIntoView":
          component.scrollIntoView(params);
          break;
        default:
          // unknown method name
          callback.invoke(3);
      }
    } catch (Exception e) {
      // Errors are printed and rethrown as a RuntimeException carrying the method name and
      // message.
      e.printStackTrace();
      throw new RuntimeException("invokeMethod error: " + method + "\n" + e.getMessage());
    }
  }
}
