/*
 * Model for a room-enter message, filled by Gson from the user, color and icon keys; content and
 * enterType carry no JSON key. Its overrides tie text support to the presence of a user and of
 * display text on the base message. isSameUser matches a UserInfo against the entering user by id.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.user.model2.UserInfo;
import message.type.MessageType;

public class RoomEnterMessage extends BaseMessage {

    @SerializedName("user")
    public User user;

    @SerializedName("color")
    public int color;

    @SerializedName("icon")
    public String icon;

    /** Written by {@link UserMessageDecoder6}. */
    public String content;

    public int enterType;

    public RoomEnterMessage() {
        type = MessageType.DIGG;
    }

    @Override
    public boolean canText() {
        // Text can be produced only when a user is attached; without one this returns false.
        return user != null;
    }

    public boolean isSameUser(UserInfo userInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 80615);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null on either side yields false instead of throwing, so an unset user never matches.
        if (userInfo == null || user == null) {
            return false;
        }
        // Only the ids are compared; other user details may differ and still match.
        return userInfo.getId() == user.getId();
    }

    @Override
    public boolean supportDisplayText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80617);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false both when there is no base message and when the base message has no
        // displayText.
        return getBaseMessage() != null && getBaseMessage().displayText != null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
