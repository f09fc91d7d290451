/*
 * Gson model with a user, a style, labels and intro text, typed ROOM_INTRO_MESSAGE. canText
 * reports whether intro is non-empty.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

import java.util.List;

public class ZenreNixMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user")
    public User user;

    /**
     * Has no SerializedName, so Gson maps it under its own field name, senderUser, rather than a
     * snake_case key.
     */
    public User senderUser;

    @SerializedName("style")
    public int style;

    @SerializedName("label")
    public List<String> label;

    @SerializedName("intro")
    public String intro;

    public ZenreNixMessage() {
        this.type = MessageType.ROOM_INTRO_MESSAGE;
    }

    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80777);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reached only when PatchProxy gives no result; a null or empty intro returns false.
        return !StringUtils.isEmpty(this.intro);
    }
}
