/*
 * Base for response parsers that passes a name and callback up to ResponseParser, plus a static
 * check that a JSON reply reports success.
 */
package app.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.api.ResponseParser;

import org.json.JSONObject;

public abstract class ApiResponse extends ResponseParser {

  public static ChangeQuickRedirect changeQuickRedirect;

  public ApiResponse(String name, ResponseParser.Callback callback) {
    super(name, callback);
  }

  public static boolean isSuccess(JSONObject json) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 124535);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // optString gives a non-null default when "message" is absent, so a reply without that key
    // counts as failure; a null json throws.
    return "success".equals(json.optString("message"));
  }
}
