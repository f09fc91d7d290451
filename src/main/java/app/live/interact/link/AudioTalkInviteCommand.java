/*
 * Builds a User from a bridge JSON payload's target_uid and sec_target_uid and puts it on the
 * DataCenter under cmd_audio_talk_invite, so observers of that key can act on it; the method
 * returns null unless patched.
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

public class AudioTalkInviteCommand extends CommandMethod {
  public static ChangeQuickRedirect changeQuickRedirect;
  public DataCenter dataCenter;

  public AudioTalkInviteCommand(DataCenter mDataCenter) {
    this.dataCenter = mDataCenter;
  }

  @Override
  public Object invoke(Object o, BridgeContext bridgeContext) {
    JSONObject jsonObject = (JSONObject) o;
    // A supported patch proxy result short-circuits the method and is returned as is.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, bridgeContext}, this, changeQuickRedirect, false, 18069);
    if (proxy.isSupported) {
      return proxy.result;
    }

    // Missing keys read as empty text through optString rather than as null.
    String secTargetUid = jsonObject.optString("sec_target_uid");
    String targetUid = jsonObject.optString("target_uid");

    User user = new User();
    // The id is parsed by ValueParser.parseLong from the target_uid text.
    user.setId(ValueParser.parseLong(targetUid));
    user.setSecUid(secTargetUid);
    // A null DataCenter means the User is dropped and the caller gets no signal of it.
    if (dataCenter != null) {
      dataCenter.put("cmd_audio_talk_invite", user);
    }

    return null;
  }
}
