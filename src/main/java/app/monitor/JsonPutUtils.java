/*
 * Static wrappers around JSONObject.put for int, long, String and nested JSONObject values that
 * turn the checked JSONException into a log entry under the tag "BaseMonitor". This lets monitor
 * code fill payloads without its own try blocks. Each wrapper first asks the patch redirect in
 * changeQuickRedirect whether it handles its method id, and skips the put if it does.
 */
package app.monitor;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPutUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void putInt(JSONObject json, String name, int value) {
    if (PatchProxy.proxy(new Object[] { json, name, new Integer(value) }, null, changeQuickRedirect, true, 7600).isSupported) {
      return;
    }
    try {
      // A null name throws JSONException, which is logged and leaves json unchanged.
      json.put(name, value);
    } catch (JSONException e) {
      Logger.e("BaseMonitor", "", e);
    }
  }

  public static void putLong(JSONObject json, String name, long value) {
    if (PatchProxy.proxy(new Object[] { json, name, new Long(value) }, null, changeQuickRedirect, true, 7596).isSupported) {
      return;
    }
    try {
      json.put(name, value);
    } catch (JSONException e) {
      Logger.e("BaseMonitor", "", e);
    }
  }

  public static void putString(JSONObject json, String name, String value) {
    if (PatchProxy.proxy(new Object[] { json, name, value }, null, changeQuickRedirect, true, 7599).isSupported) {
      return;
    }
    // A null value removes name from json rather than storing null, as JSONObject.put does in that
    // case.
    try {
      json.put(name, value);
    } catch (JSONException e) {
      Logger.e("BaseMonitor", "", e);
    }
  }

  public static void putJson(JSONObject parent, String childKey, JSONObject childJson) {
    if (PatchProxy.proxy(new Object[] { parent, childKey, childJson }, null, changeQuickRedirect, true, 7595).isSupported) {
      return;
    }
    try {
      parent.put(childKey, childJson);
    } catch (JSONException e) {
      Logger.e("BaseMonitor", "", e);
    }
  }
}
