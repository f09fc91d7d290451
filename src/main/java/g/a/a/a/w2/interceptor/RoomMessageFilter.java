/*
 * onMessage returns true only when the other-room setting is on and a BaseMessage that is neither
 * ZenreNixMessage nor VSChatMessage has a header room id that differs from the id given at
 * construction. In every other case it returns false. When the setting is off, and for those two
 * types, it first overwrites the header room id with roomId.
 */
package g.a.a.a.w2.interceptor;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;

import app.live.message.BaseMessage;
import app.live.message.ZenreNixMessage;
import app.live.message.VSChatMessage;

/**
 * Drops messages that belong to another room; otherwise stamps them with this room's id.
 */
public class RoomMessageFilter implements IInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The room id that messages are compared against and stamped with. It is public and not final,
     * so it can change between calls.
     */
    public long roomId;

    public RoomMessageFilter(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public boolean onMessage(IMessage message) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 80542);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Messages outside the BaseMessage hierarchy are never dropped.
        if (!(message instanceof BaseMessage)) {
            return false;
        }
        BaseMessage msg = (BaseMessage) message;
        // The setting is read on every message, so a change applies from the next message on.
        if (!LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM.getValue().booleanValue()) {
            if (msg.getBaseMessage() != null) {
                // With filtering off, no message is dropped; each header that exists is stamped
                // with this room's id.
                msg.getBaseMessage().roomId = this.roomId;
            }
            return false;
        } else if (msg instanceof ZenreNixMessage) {
            msg.getBaseMessage().roomId = this.roomId;
            return false;
        } else if (!(msg instanceof VSChatMessage)) {
            // With roomId 100: a header room of 200 returns true, while a header room of 100 or a
            // missing header returns false. The header is not rewritten here.
            return msg.getBaseMessage() == null || msg.getBaseMessage().roomId == this.roomId ? false : true;
        } else {
            msg.getBaseMessage().roomId = this.roomId;
            return false;
        }
    }
}
