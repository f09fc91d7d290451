/*
 * Chat message model: the constructor tags it as an exhibition chat, it always accepts text, and
 * it reports display-text support only when its base message carries display text.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.RichText;
import message.type.MessageType;

public class ChatMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills this from the JSON key display_text.
     */
    @SerializedName("display_text")
    public RichText displayText;

    /** Written by {@link ChatMessageDecoder2}. */
    public String content;

    public String fromUser;

    /** The relation shown to the anchor and to the audience (1 friend, 2 location, 6 share); EnterRoomReporter reports it. */
    public long anchorInfoType;
    public long audienceInfoType;

    public ChatMessage() {
        super();
        // Set after super() so this type is the one the object keeps.
        type = MessageType.EXHIBITION_CHAT;
    }

    @Override
    public boolean supportDisplayText() {
        // A supported patch-proxy result replaces the method's own answer; otherwise it needs both
        // a non-null base message and a non-null displayText on it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80628);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (getBaseMessage() == null || getBaseMessage().displayText == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean canText() {
        return true;
    }
}
