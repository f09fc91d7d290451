/*
 * Routes a named UI method from the Lynx bridge to a LynxSwiperItemImpl by matching the method
 * string. boundingClientRect gets both params and callback, and scrollIntoView gets only params.
 * Any other name answers the callback with 3. An exception thrown inside a call is printed and
 * rethrown.
 */
package com.bytedance.ies.xelement.banner;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import gen.xelement.swiper.ui.impl.LynxSwiperItemImpl;
import g.r.f.o.r.b;

@Keep
public class LynxSwiperItemView$$MethodInvoker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public void invoke(b targetObject, String method, ReadableMap params, Callback callback) {
    // The cast throws ClassCastException when the target is not a LynxSwiperItemImpl.
    invoke((LynxSwiperItemImpl) targetObject, method, params, callback);
  }

  public void invoke(LynxSwiperItemImpl targetObject, String method, ReadableMap params, Callback callback) {
    if (PatchProxy.proxy(new Object[]{targetObject, method, params, callback}, this, changeQuickRedirect, false, 111685).isSupported) {
      return;
    }
    try {
      switch (method) {
        case "boundingClientRect":
          targetObject.boundingClientRect(params, callback);
          break;
        case "scrollIntoView":
          targetObject.scrollIntoView(params);
          break;
        default:
          callback.invoke(3);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The new message joins the method name and the original exception text on separate lines.
      throw new RuntimeException(("invokeMethod error: " + method + "\n") + e.toString());
    }
  }
}
