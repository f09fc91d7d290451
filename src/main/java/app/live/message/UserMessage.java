/*
 * A chat message model typed FRIEND_CHAT_MESSAGE that exposes a user, text content and a status
 * through the MessageMeta interface. canText requires both a user and non-empty content, and
 * supportDisplayText checks the base message for display text. getTimestamp returns the message
 * id, and getMessageId3 returns the content.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.calnevio.MessageMeta;
import message.type.MessageType;

public class UserMessage extends BaseMessage implements MessageMeta {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user")
    public User user;

    @SerializedName("content")
    public String content;

    @SerializedName("status")
    public int status;

    public UserMessage() {
        type = MessageType.FRIEND_CHAT_MESSAGE;
    }

    @Override
    public String getMessageId3() {
        // Returns the content string itself, with no id lookup.
        return content;
    }

    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80634);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both conditions must hold: a message with a user but empty content returns false, and so
        // does one with content but no user.
        return user != null && !StringUtils.isEmpty(content);
    }

    @Override
    public long getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80633);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The timestamp is the message id from the base class, so ordering by getTimestamp is the
        // same as ordering by that id.
        return getMessageId();
    }

    @Override
    public User getUser() {
        return this.user;
    }

    @Override
    public boolean supportDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80635);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Requires a non-null base message and a non-null displayText; only null is checked, so an
        // empty displayText still returns true.
        return (getBaseMessage() == null || getBaseMessage().displayText == null) ? false : true;
    }
}
