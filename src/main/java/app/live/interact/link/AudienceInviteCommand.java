/*
 * Turns a JSON bridge payload into a User and publishes it on the shared DataCenter under
 * cmd_interact_audience_invite, for whatever observes that key to act on; invoke returns null
 * unless a patch proxy supplies its own result.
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

public class AudienceInviteCommand extends CommandMethod {
  public static ChangeQuickRedirect changeQuickRedirect;
  public DataCenter dataCenter;

  public AudienceInviteCommand(DataCenter mDataCenter) {
    this.dataCenter = mDataCenter;
  }

  @Override
  public Object invoke(Object o, BridgeContext bridgeContext) {
    JSONObject jsonObject = (JSONObject) o;
    // When the Robust patch proxy reports isSupported, its result replaces the rest of the method.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, bridgeContext}, this, changeQuickRedirect, false, 18068);
    if (proxy.isSupported) {
      return proxy.result;
    }
    // optString gives empty text, never null, when a key is missing.
    String secTargetUid = jsonObject.optString("sec_target_uid");
    String targetUid = jsonObject.optString("target_uid");

    User user = new User();
    // The numeric id comes from ValueParser.parseLong on the raw string.
    user.setId(ValueParser.parseLong(targetUid));
    user.setSecUid(secTargetUid);
    // With no DataCenter the User is built but never published.
    if (dataCenter != null) {
      dataCenter.put("cmd_interact_audience_invite", user);
    }
    return null;
  }
}
