/*
 * Gson model for a lucky box event: JSON keys fill the box images, diamond count, timing, style
 * and sender, and the constructor sets the LUCKY_BOX type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

import java.lang.ref.WeakReference;

public class LuckyBoxMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("background")
    public ImageModel background;
    @SerializedName("delay_time")
    public int delayTime;
    @SerializedName("diamond_count")
    public int diamondCount;
    @SerializedName("is_official")
    public boolean isOfficial;
    @SerializedName("lucky_icon")
    public ImageModel luckyIcon;
    @SerializedName("luckymoney_id")
    public long luckyMoneyId;
    @SerializedName("send_time")
    public int sendTime;
    @SerializedName("style")
    public int style;
    @SerializedName("user")
    public User user;
    /**
     * Transient, so Gson neither reads nor writes it. The field starts as null, and the weak
     * reference lets its target be collected while the message lives on, so callers must check
     * both the field and get() for null.
     */
    public transient WeakReference<Object> contextRef = null;

    public LuckyBoxMessage() {
        this.type = MessageType.LUCKY_BOX;
    }

    @Override
    public boolean canText() {
        return true;
    }
}
