/*
 * Finds the current session id. When the task-opt startup flag is on, it prefers the value from
 * the session manager's patch proxy. If that is empty, it sets ActivityThread's initial
 * application to the host application so CookieManager can start, and only logs any failure there.
 * It then reads the sessionid cookie from the WebView CookieManager and returns an empty string
 * when none is found.
 */
package app.session2;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.startup2.StartupFlags;
import common.system.ActivityThreadHelper;
import ui.transition.session.SessionManager;

import java.lang.reflect.Field;

import live.util2.LiveUtils;

public class SessionUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getSessionId() {
    String sessionId = null;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 124577);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
      SessionManager manager = SessionManager.Companion.getInstance();
      // The session id is taken only from the manager's patch proxy result.
      PatchProxyResult managerProxy = PatchProxy.proxy(new Object[0], manager, SessionManager.changeQuickRedirect, false, 124626);
      if (managerProxy.isSupported) {
        sessionId = (String) managerProxy.result;
      }
      // Logs only whether an id is present, never the id itself.
      Log.d("SessionDebug", "tryGetSessionId, sessionId is " + (TextUtils.isEmpty(sessionId) ? "empty" : "present"));
      if (!TextUtils.isEmpty(sessionId)) {
        return sessionId;
      }
      try {
        // Gives ActivityThread an initial application before CookieManager is used.
        Field declaredField = Class.forName("android.app.ActivityThread").getDeclaredField("mInitialApplication");
        declaredField.setAccessible(true);
        declaredField.set(ActivityThreadHelper.currentActivityThread(), AwemeApplication.hostApplication);
      } catch (Throwable e) {
        Log.d("SessionUtils", LiveUtils.createBuilder("tryInitCookieManager: ").append(Log.getStackTraceString(e)).toString());
      }
    }
    CookieManager instance = CookieManager.getInstance();
    // A missing CookieManager is treated like an empty cookie string.
    String cookie = instance == null ? "" : instance.getCookie("https://api.host.example");
    if (!TextUtils.isEmpty(cookie)) {
      // For "a=1; sessionid=abc" the part " sessionid=abc" matches once its name is trimmed, and
      // "abc" is returned. "sessionid=" splits to one element and is skipped. Only the text up to
      // a second '=' is returned.
      for (String str : cookie.split(";")) {
        String[] split = str.split("=");
        if (split.length >= 2 && split[0].trim().equals("sessionid")) {
          // The log line carries a placeholder, never the cookie value.
          LiveUtils.logMessage(LiveUtils.createBuilder("tryGetSessionId, sessionId from webView is "), "[hidden]", "SessionDebug");
          return split[1];
        }
      }
    }
    return "";
  }
}
