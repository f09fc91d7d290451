/*
 * Forwards named UI calls to a PickView. The untyped entry casts and then delegates to the typed
 * entry, which checks for a Robust patch and otherwise switches on boundingClientRect or
 * scrollIntoView.
 */
package com.bytedance.ies.xelement.pickview;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.ies.xelement.ui.pickview.PickView;
import g.r.f.o.r.b;

@Keep
public class LynxPickView$$MethodInvoker  {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Requires lynxUI to be a PickView; the cast comes before the try, so a failed cast is not
   * wrapped.
   */
  public void invoke(b lynxUI, String method, ReadableMap params, Callback callback) {
    invoke((PickView) lynxUI, method, params, callback);
  }

  public void invoke(PickView targetView, String method, ReadableMap params, Callback callback) {
    if (PatchProxy.proxy(new Object[]{targetView, method, params, callback}, this, changeQuickRedirect, false, 112309).isSupported) {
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
        default: {
          // Unrecognized names reply with 3 and do not throw.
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
