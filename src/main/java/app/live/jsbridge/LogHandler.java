/*
 * Forwards log lines from the hybrid bridge to LogUtils. handle reads level, tag and message from
 * a JSON object and rejects any tag not listed in allowedTags through tagValid. It then calls the
 * LogUtils method that matches the level. A level other than info, verbose, warn, error or debug
 * logs nothing.
 */
package app.live.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logging.LogUtils;
import app.monitor.EventReporter.EventChannel;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogHandler extends BaseHybridHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Keys are the tags that handle accepts; the EventChannel values are not read in this class.
   */
  public static Map<String, EventChannel> allowedTags = new HashMap<>();
  
  static {
    // Only "garvinia_real_name" is in the tag table.
    allowedTags.put("garvinia_real_name", EventChannel.REAL_NAME);
  }
  @Override
  public void handle(Object paramsObj, BridgeContext ctx) throws JSONException {
    JSONObject params = (JSONObject) paramsObj;
    // When a Robust patch takes the call, isSupported is true and the original body below is
    // skipped.
    if (PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 72256).isSupported) {
      return;
    }
    // getString throws JSONException when a key is missing, so all three fields must be present.
    String level = params.getString("level");
    String tag = params.getString("tag");
    String message = params.getString("message");
    // Calls finishWithFailure when the tag is not in allowedTags, so only a listed tag
    // reaches the logger.
    if (!tagValid(tag)) {
      finishWithFailure(new Throwable(LiveUtils.concat("tag 类型不允许调用JSB，需要注册，tag=", tag)));
      return;
    }
    if("info".equals(level)){
      LogUtils.info(tag, message);
    }else if("verbose".equals(level)){
      LogUtils.verbose(tag, message);
    }else if("warn".equals(level)){
      LogUtils.warn(tag, message);
    }else if("error".equals(level)){
      LogUtils.error(tag, message);
    }else if("debug".equals(level)){
      LogUtils.debug(tag, message);
    }
  }
  
  private static boolean tagValid(String tag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 72255);
    if (!result.isSupported) {
      return allowedTags.containsKey(tag);
    }
    return (Boolean) result.result;
  }
  
  @Override
  public void release() {
  
  }
  
}
