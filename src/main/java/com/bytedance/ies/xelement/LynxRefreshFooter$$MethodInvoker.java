/*
 * Routes a named method call arriving from the Lynx bridge to a LynxRefreshFooter. The name's
 * hashCode selects a switch case, equals confirms the match, and then scrollIntoView(params) or
 * boundingClientRect(params, callback) is called. An unrecognised name leads to the callback being
 * invoked with 3. Any Exception is printed and rethrown as a RuntimeException that carries the
 * method name.
 */
package com.bytedance.ies.xelement;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import core.base.web.lynx.LynxRefreshFooter;
import g.r.f.o.r.b;

@Keep
public class LynxRefreshFooter$$MethodInvoker {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This entry point is typed on b, and the cast throws ClassCastException if instance is not a
   * LynxRefreshFooter.
   */
  public void invoke(b instance, String method, ReadableMap params, Callback callback) {
    invoke((LynxRefreshFooter) instance, method, params, callback);
  }

  public void invoke(LynxRefreshFooter instance, String method, ReadableMap params, Callback callback) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {instance, method, params, callback}, this, changeQuickRedirect, false, 111347);
    if (proxy.isSupported) {
      return;
    }

    try {
      // A null method throws NullPointerException here, which the catch below turns into a
      // RuntimeException.
      int methodNameHash = method.hashCode();
      switch (methodNameHash) {
        case 1908871954: {
          // The equals check guards against a different name with the same hash; on a mismatch,
          // control breaks out to the unknown-name path.
          if (method.equals("scrollIntoView")) {
            instance.scrollIntoView(params);
            return;
          }
          break;
        }
        case -357431021: {
          if (method.equals("boundingClientRect")) {
            instance.boundingClientRect(params, callback);
            return;
          }
          break;
        }
      }
      // no method with this name
      callback.invoke(3);
    } catch (Exception pe) {
      pe.printStackTrace();
      // Only the original exception's toString text goes into the message, after the method name.
      throw new RuntimeException("invokeMethod error: " + method + "\n" + pe.toString());
    }
  }
}
