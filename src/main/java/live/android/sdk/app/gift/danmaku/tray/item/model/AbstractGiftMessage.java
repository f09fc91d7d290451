/*
 * Holds the data shared by tray gift items: gift and room ids, sender (user2), target, display
 * text, source rich text and a count. GiftMessage builds its keys from the sender id this class
 * exposes.
 */
package live.android.sdk.app.gift.danmaku.tray.item.model;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.message.LinkMessageBase;
import app.live.room.chat.RichText;

public abstract class AbstractGiftMessage extends LinkMessageBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 1; the factory overwrites it with a diamond price.
     */
    public int count = 1;
    public long giftId;
    public RichText sourceMessage;
    public User targetUser;
    public String text;
    public User user2;
    public long roomId;

    public AbstractGiftMessage(long giftId2, long roomId2) {
        this.giftId = giftId2;
        this.roomId = roomId2;
    }

    /**
     * Returns user2's id, not targetUser's, as a string, and an empty string when user2 is null,
     * so keys built from it never hold "null".
     */
    public String getTargetUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65121);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.user2 != null) {
            return String.valueOf(this.user2.getId());
        } else {
            return "";
        }
    }
}
