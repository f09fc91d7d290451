/*
 * Records analytics parameters sent from web content as a bridge command: the JSON request's
 * eventName and params are read, the params are turned into a string map via StringMapTypeToken
 * and Gson, and the map is stored in the panel controller's eventParams under the event name.
 * Requests without a non-empty primitive eventName are ignored.
 */
package app.hybrid.debugconsole;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;
import live.base.robust.JsonUtils;
import live.util2.LiveUtils;

public class JsEventParamsHandler extends CommandMethod {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final LivePanelController panelController;

  public JsEventParamsHandler(LivePanelController livePanelController) {
    panelController = livePanelController;
  }

  @Override public Object invoke(Object params, BridgeContext engine) {
    JsonObject requestInfo = (JsonObject) params;
    // When a Robust patch takes over this method, isSupported is set and the patched result is
    // returned instead of running the body.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestInfo, engine}, this, changeQuickRedirect, false, 6923);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    JsonElement eventNameRequest = requestInfo.get("eventName");
    if (eventNameRequest != null && eventNameRequest.isJsonPrimitive() && !TextUtils.isEmpty(
        eventNameRequest.getAsJsonPrimitive().getAsString())) {
      // noLivePrefix defaults to false when absent or not a primitive.
      Boolean noLivePrefixRequest = requestInfo.get("noLivePrefix") != null && requestInfo.get("noLivePrefix").isJsonPrimitive() ? requestInfo.get("noLivePrefix").getAsJsonPrimitive().getAsBoolean() : Boolean.FALSE;
      // With eventName "show" and noLivePrefix true, the key becomes "noLivePrefixshow"; otherwise
      // it stays "show".
      String eventName = noLivePrefixRequest
          ? LiveUtils.newStringBuilder("noLivePrefix").append(eventNameRequest.getAsString()).toString() : eventNameRequest.getAsString();
      JsonElement jsonParams = requestInfo.get("params");
      Map<String, String> params_ = JsonUtils.getPlainGson().fromJson(jsonParams, new StringMapTypeToken(this).getType());
      // A later request with the same key replaces the earlier map.
      panelController.eventParams.put(eventName, params_);
    }
    // Every path returns null, so the bridge reply carries no data.
    return null;
  }
}
