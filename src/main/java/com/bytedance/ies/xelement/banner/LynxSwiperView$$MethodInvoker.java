/*
 * Maps a method name sent through the Lynx bridge onto a call on a LynxSwiperImpl. The overload
 * taking b casts its target and passes it to the typed overload. That overload calls
 * boundingClientRect with params and callback, or scrollIntoView with params alone. Unknown names
 * make the callback receive 3.
 */
package com.bytedance.ies.xelement.banner;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import gen.xelement.swiper.ui.impl.LynxSwiperImpl;
import g.r.f.o.r.b;

@Keep
public class LynxSwiperView$$MethodInvoker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public void invoke(b targetObject, String method, ReadableMap params, Callback callback) {
    invoke((LynxSwiperImpl) targetObject, method, params, callback);
  }

  public void invoke(LynxSwiperImpl targetObject, String method, ReadableMap params, Callback callback) {
    if (PatchProxy.proxy(new Object[]{targetObject, method, params, callback}, this, changeQuickRedirect, false, 111687).isSupported) {
      return;
    }
    try {
      switch (method) {
        case "boundingClientRect":
          targetObject.boundingClientRect(params, callback);
          break;
        case "scrollIntoView":
          // No callback is passed here, so the caller is never answered for this method.
          targetObject.scrollIntoView(params);
          break;
        default:
          callback.invoke(3);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Rethrowing as RuntimeException carries the failed method name along with the cause's text.
      throw new RuntimeException(("invokeMethod error: " + method + "\n") + e.toString());
    }
  }
}
