/*
 * Wraps the user of a chat piece together with a with-colon flag, both read by Gson; its toString
 * supplies the user part of TextPiece's output.
 */
package app.live.room.chat;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextPieceUser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user")
    public User user;
    @SerializedName("with_colon")
    public boolean withColon;

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        // A supported patch-proxy result replaces the formatted string below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89858);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "TextPieceUser{" +
                "user=" + user +
                ", withColon=" + withColon +
                '}';
    }
}
