/*
 * Maps a bridge JSON payload to a User and posts it to the DataCenter under cmd_video_talk_invite,
 * so code watching that shared key can pick it up; invoke returns null except when a patch proxy
 * answers first.
 */
package app.live.interact.link;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.statusbar.ValueParser;

import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import org.json.JSONObject;

public class EvroNexInviteCommand extends CommandMethod {

  public static ChangeQuickRedirect changeQuickRedirect;

  public DataCenter dataCenter;

  public EvroNexInviteCommand(DataCenter dataCenter) {
    this.dataCenter = dataCenter;
  }

  @Override
  public Object invoke(Object o, BridgeContext bridgeContext) {
    JSONObject jsonObject = (JSONObject) o;
    // If the Robust proxy handles the call, its result is returned and none of the code below
    // runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, bridgeContext}, this, changeQuickRedirect, false, 18070);
    if (proxy.isSupported) {
      return proxy.result;
    }
    // optString returns empty text for an absent key, so neither string is null.
    String secTargetUserId = jsonObject.optString("sec_target_uid");
    String targetUserId = jsonObject.optString("target_uid");
    User user = new User();
    // The numeric id comes from ValueParser.parseLong applied to target_uid.
    user.setId(ValueParser.parseLong(targetUserId));
    user.setSecUid(secTargetUserId);
    // Skipped when no DataCenter was given, leaving the invite unpublished.
    if (dataCenter != null) {
      dataCenter.put("cmd_video_talk_invite", user);
    }
    return null;
  }
}
