/*
 * Routes method calls by name to a LivePlayerLynxView. The untyped invoke casts its target and
 * hands off to the typed overload. That overload first gives an installed Robust patch the chance
 * to handle the call, then switches on the name to boundingClientRect, scrollIntoView, play, pause
 * or stop.
 */
package com.bytedance.ies.xelement.live;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import lynx.liveplayer.LivePlayerLynxView;
import g.r.f.o.r.b;

@Keep
public class LynxLiveView$$MethodInvoker  {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The cast runs outside the try, so a target of another type fails with an unwrapped
   * ClassCastException.
   */
  public void invoke(b lynxUI, String method, ReadableMap params, Callback callback) {
    invoke((LivePlayerLynxView) lynxUI, method, params, callback);
  }

  public void invoke(LivePlayerLynxView targetView, String method, ReadableMap params, Callback callback) {
    if (PatchProxy.proxy(new Object[]{targetView, method, params, callback}, this, changeQuickRedirect, false, 111947).isSupported) {
      return;
    }
    try {
      switch(method) {
        case "boundingClientRect": {
          targetView.boundingClientRect(params, callback);
          break;
        }
        case "scrollIntoView": {
          targetView.scrollIntoView(params);
          break;
        }
        case "play": {
          targetView.play(params);
          break;
        }
        case "pause": {
          targetView.pause(params);
          break;
        }
        case "stop": {
          targetView.stop(params);
          break;
        }
        default: {
          // Unknown names leave the view untouched and answer the callback with code 3.
          callback.invoke(3);
          break;
        }
      }
    }  catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("invokeMethod error: " + method + "\n" + e);
    }
  }
}
