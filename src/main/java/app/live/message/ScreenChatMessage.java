/*
 * Holds one on-screen chat message. The fields are mapped to serialized keys through Gson
 * SerializedName, and the class answers the MessageMeta queries the rest of the chat code makes.
 * The constructor marks the type as MessageType.SCREEN. canText decides whether the message is
 * shown as text, and it needs both a user and non-empty content. canText and getTimestamp ask
 * PatchProxy first and return its value when isSupported is set.
 */
package app.live.message;

import app.calnevio.MessageMeta;
import app.live.room.chat.ImageWrapper;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class ScreenChatMessage extends BaseMessage implements MessageMeta {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each annotation names the serialized key that Gson reads into and writes from the field
     * below. Renaming a key breaks the mapping for messages that use the old key.
     */
    @SerializedName("background_image_v2")
    public ImageModel backgroundImageV2;

    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;

    /**
     * chatId, displayType and eventTime are 64-bit, and priority and screenChatType are 32-bit.
     * None of them is read by the methods in this class.
     */
    @SerializedName("chat_id")
    public long chatId;

    @SerializedName("content")
    public String content;

    @SerializedName("display_type")
    public long displayType;

    @SerializedName("effect_v2")
    public LiveIconInfo effectV2;

    @SerializedName("send_review")
    public boolean sendReview;

    @SerializedName("user")
    public User user;

    @SerializedName("event_time")
    public long eventTime;

    @SerializedName("priority")
    public int priority;

    @SerializedName("screen_chat_type")
    public int screenChatType;

    /**
     * 官方评论配置信息
     */
    @SerializedName("official_comment_config")
    public OfficialFlag officialCommentConfig;

    /**
     * 获取评论内容
     *
     * @return 评论内容
     */
    @Override
    public String getMessageId3() {
        // Returns the chat text itself, so it is null or empty whenever content is.
        return this.content;
    }

    /**
     * 是否是有效文本消息
     *
     * @return 是否有效
     */
    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80787);
        if (!result.isSupported) {
            // True only when user is non-null and StringUtils.isEmpty reports content as
            // non-empty. A message with text but no user is rejected.
            return (this.user == null || StringUtils.isEmpty(this.content)) ? false : true;
        }
        // When the proxy handles the call, its boxed Boolean is unboxed and returned in place of
        // the local check.
        return ((Boolean) result.result).booleanValue();
    }

    /**
     * 获取文本消息的TimeStamp
     *
     * @return TimeStamp
     */
    @Override
    public long getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80786);
        if (!result.isSupported) {
            // The timestamp comes from getMessageId, not from eventTime, so the two can differ.
            return getMessageId();
        }
        return ((Long) result.result).longValue();
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    @Override
    public User getUser() {
        return this.user;
    }

    /**
     * 是否是官方评论
     */
    public boolean isOfficialComment() {
        OfficialFlag officialFlag;
        // True only when officialCommentConfig is non-null and its official flag is set. A missing
        // config counts as not official.
        return (this.officialCommentConfig == null || (officialFlag = this.officialCommentConfig) == null || !officialFlag.official) ? false : true;
    }

    public ScreenChatMessage() {
        // Sets the type on each new instance, so objects made without this constructor keep
        // whatever type BaseMessage gives them.
        this.type = MessageType.SCREEN;
    }
}
