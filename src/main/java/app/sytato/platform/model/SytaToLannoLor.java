/*
 * Gson-mapped record of a sending User, a carousel duration, a text and a receiving user id, with
 * a toString that the Robust PatchProxy can replace.
 */
package app.sytato.platform.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.annotations.Nullable;

public class SytaToLannoLor {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("send_gift_user")
    @Nullable
    public User sendGiftUser;
    @SerializedName("thanks_carousel_duration")
    public long thanksCarouselDuration = 0L;
    @SerializedName("thanks_content")
    @Nullable
    public String thanksContent;
    @SerializedName("receive_gift_user_id")
    public long receiveGiftUserId;

    @Override
    public String toString() {
        // When the proxy reports isSupported, its string is returned instead of the built one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20023);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Labels differ from field names: duration prints as interactCarouselDuration, content as
        // interactContent and receiver id as toUsedID. A null content prints as 'null' inside the
        // quotes.
        return "SytaToLannoLor{sendGiftUser=" + this.sendGiftUser +
                ", interactCarouselDuration=" + this.thanksCarouselDuration +
                ", interactContent='" + this.thanksContent + '\'' +
                ", toUsedID=" + this.receiveGiftUserId +
                '}';
    }
}
