/*
 * Lets web code send a monitoring event. It reads serviceName, event_module, category, extra and
 * event_type from the JSON params. It maps event_module to an EventChannel through the static
 * eventModules table and event_type to an EventType by enum name. It then calls
 * EventReporter.reportEvent and finishes. Any lookup that comes back null ends the call with
 * finishWithFailure, and nothing is reported.
 */
package app.live.jsbridge;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.EventReporter;
import app.monitor.EventReporter.EventChannel;
import app.monitor.EventReporter.EventType;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventHandler extends BaseHybridHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Three module strings are accepted; handle refuses any other event_module value.
   */
  public static Map<String, EventChannel> eventModules = new HashMap<>();
  
  static {
    eventModules.put("garvinia_real_name", EventReporter.EventChannel.REAL_NAME);
    eventModules.put("garvinia_activity", EventReporter.EventChannel.ACTIVITY);
    eventModules.put("cooperation_partner", EventReporter.EventChannel.GAME_PROMOTE);
  }
  
  @Override
  public void handle(Object paramsObj, BridgeContext ctx) throws JSONException {
    JSONObject params = (JSONObject) paramsObj;
    if (PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 72418).isSupported) {
      return;
    }
    // These reads throw JSONException when a key is missing, and getJSONObject also throws when
    // the value is not an object, so bad input fails before the checks below.
    String serviceName = params.getString("serviceName");
    String eventModule = params.getString("event_module");
    
    JSONObject category = params.getJSONObject("category");
    JSONObject extra = params.getJSONObject("extra");
    String eventTypeName = params.getString("event_type");
    
    // Present but empty serviceName or event_module is reported through finishWithFailure rather than
    // thrown.
    if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(eventModule)) {
      finishWithFailure(new Throwable("请求参数错误，serviceName is null  or eventModule is null"));
      return;
    }
    EventChannel eventChannel = getEventModule(eventModule);
    if (eventChannel == null) {
      finishWithFailure(new Throwable(LiveUtils.concat("请求参数错误，eventModule = ", eventModule, "类型未在客户端注册")));
      return;
    }
    // The module is validated before the type, so a request wrong in both reports only the module
    // error.
    EventType eventType = getEventType(eventTypeName);
    if (eventType == null) {
      finishWithFailure(new Throwable(LiveUtils.concat("请求参数错误，eventType = ", eventTypeName, " 类型未在客户端注册")));
      return;
    }
    EventReporter.reportEvent(serviceName, eventChannel, eventType, category, null, extra);
    finish();
  }
  
  private static EventChannel getEventModule(String eventModuleString) {
    EventChannel eventChannel = null;
    // A redirect claiming id 72419 supplies the channel directly and bypasses the table.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventModuleString}, null, changeQuickRedirect, true, 72419);
    if (!result.isSupported) {
      // For example, "garvinia_activity" gives ACTIVITY, while "activity" is not a key and leaves
      // the result null.
      if (eventModules.containsKey(eventModuleString)) {
        eventChannel = eventModules.get(eventModuleString);
      }
    } else {
      eventChannel = (EventChannel) result.result;
    }
    return eventChannel;
  }
  
  @Override
  public void release() {
  
  }
  
  private static EventType getEventType(String eventTypeName) {
    EventType eventType = null;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventTypeName}, null, changeQuickRedirect, true, 72417);
    if (!result.isSupported) {
      // A null or empty name skips the search and returns null.
      if (!TextUtils.isEmpty(eventTypeName)) {
        EventType[] eventTypes = EventType.values();
        if (eventTypes == null || eventTypes.length == 0) {
          return null;
        }
        for (EventType eventTypeTmp : eventTypes) {
          // Matches on the enum constant name and stops at the first match.
          if (eventTypeTmp.name().equals(eventTypeName)) {
            eventType = eventTypeTmp;
            break;
          }
        }
      }
    } else {
      eventType = (EventType) result.result;
    }
    return eventType;
  }
}
