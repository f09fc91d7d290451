/*
 * Lets a script invoke methods on a LynxTabbarItem by name. The untyped overload casts, and the
 * typed one matches the name in a switch, reporting code 3 for unmatched names.
 */
package com.bytedance.ies.xelement.viewpager.childitem;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.r.f.o.r.b;

@Keep
public class LynxTabbarItem$$MethodInvoker {public static ChangeQuickRedirect changeQuickRedirect;

  public void invoke(b component, String method, ReadableMap params, Callback callback) {
    invoke((LynxTabbarItem) component, method, params, callback);
  }

  public void invoke(LynxTabbarItem component, String method, ReadableMap params,
                     Callback callback) {
    // Returns early without dispatching when the patch proxy reports the call as supported.
    if (PatchProxy
        .proxy(new Object[]{component, method, params, callback}, this, changeQuickRedirect,
            false, 112681).isSupported) {
      return;
    }
    try {
      switch (method) {
        case "boundingClientRect":
          // Receives both params and callback, which leaves any reply to the component.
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
      // Any exception in the switch, such as a null callback on an unknown name, is printed and
      // then rethrown with the method name.
      e.printStackTrace();
      throw new RuntimeException("invokeMethod error: " + method + "\n" + e.getMessage());
    }
  }
}
