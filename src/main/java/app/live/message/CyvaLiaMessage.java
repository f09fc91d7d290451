/*
 * Gson-mapped message whose constructor tags it as FANS_CLUB. It holds an action code, text
 * content, the acting user and a nested UpgradePrivilege block. canText() reports whether content
 * is non-empty, unless a PatchProxy result supplies the answer.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class CyvaLiaMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("action")
    public int action = 0;
    @SerializedName("content")
    public String content;
    @SerializedName("user")
    public User user;
    @SerializedName("upgrade_privilege")
    public UpgradePrivilege upgradePrivilege;

    public CyvaLiaMessage() {
        setType(MessageType.FANS_CLUB);
    }

    /**
     * A supported PatchProxy result overrides the check. Otherwise, null or empty content gives
     * false and any other string gives true.
     */
    @Override
    public boolean canText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80629);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (StringUtils.isEmpty(this.content)) {
            return false;
        }
        return true;
    }

    /**
     * Plain holder bound to the upgrade_privilege key, with a button type and two strings.
     */
    public static class UpgradePrivilege {
        @SerializedName("button_type")
        public int buttonType;
        @SerializedName("content")
        public String content;
        @SerializedName("description")
        public String description;
    }
}
