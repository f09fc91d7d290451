/*
 * Models a chat message that carries an emoji and answers the MessageMeta queries about its
 * sender, its timestamp and whether it can be shown as text. The constructor fixes the message
 * type, and deserialization fills the JSON-mapped fields. Each query that has a patch-proxy call
 * first offers the call to a registered patch and returns that patch's result when it reports
 * support; otherwise it runs the local logic.
 */
package app.live.message;

import app.calnevio.MessageMeta;
import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class EmojiChatMessage extends BaseMessage implements MessageMeta {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("default_content")
    public String defaultContent;

    @SerializedName("emoji_content")
    public RichText emojiContent;

    @SerializedName("emoji_id")
    public Long emojiId;
    public boolean enabled;

    /** When the message was sent; 0 for the local echo of the viewer's own send. */
    public long sendTime;

    @SerializedName("user")
    public User user;

    public EmojiChatMessage() {
        this.type = MessageType.EMOJI_CHAT_MESSAGE;
    }

    @Override // app.calnevio.MessageMeta
    public String getMessageId3() {
        return this.defaultContent;
    }

    @Override // app.calnevio.MessageMeta
    public boolean canText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80626);
        // Text is possible only when a sender is present and defaultContent is non-empty per
        // StringUtils.isEmpty, so a message with a user but null content yields false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.user != null && !StringUtils.isEmpty(this.defaultContent);
    }

    @Override // app.calnevio.MessageMeta
    public long getTimestamp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80625);
        // The timestamp comes from the inherited message id, not from sendTime.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : getMessageId();
    }

    @Override // app.calnevio.MessageMeta
    public User getUser() {
        return this.user;
    }

    @Override // app.calnevio.MessageMeta
    public boolean supportDisplayText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80627);
        // True only when the base message and its displayText are both non-null.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getBaseMessage() == null || getBaseMessage().displayText == null) ? false : true;
    }
}
