/*
 * Gson model for a chat comment in a VS show. It maps the comment text, sender, styling images and
 * colors, and official config from JSON. It implements MessageMeta by exposing the message id as
 * the timestamp and the content through getMessageId3. Display checks decide whether the message
 * can be shown as text, and toString prints most fields.
 */
package app.live.message;

import app.calnevio.MessageMeta;
import app.live.room.chat.ImageWrapper;
import app.live.room.chat.MessageExtra;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.VSShowChatMessageCommentRoleConfig;
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;
import message.type.MessageType;

import java.util.List;

public class VSChatMessage extends BaseMessage implements MessageMeta {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("agree_msg_id")
    public long agreeMsgId;
    @SerializedName("background_image")
    public ImageModel background;
    @SerializedName("content")
    public String content;
    @SerializedName("comment_role")
    public VSShowChatMessageCommentRoleConfig commentRole;
    @SerializedName("effect_type")
    public long effectType;
    /**
     * Boxed Long, so it is null when the key is absent and prints as null in toString.
     */
    @SerializedName("episode_id")
    public Long episodeId;
    @SerializedName("font_color_value")
    public List<String> colorValues;
    @SerializedName("gift_image")
    public ImageModel giftImage;
    @SerializedName("landscape_area_common")
    public LandscapeAreaCommon landscapeAreaCommon;
    @SerializedName("official_comment_config")
    public MessageExtra officialCommentConfig;
    @SerializedName("priority_level")
    public int priorityLevel;
    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;
    public transient String sendKey;
    public boolean localFlag;
    public boolean isSelfSendFake;
    @SerializedName("user")
    public User user;
    @SerializedName("visible_to_sender")
    public boolean visibleToSender;

    public VSChatMessage() {
        this.type = MessageType.VS_CHAT;
    }

    @Override
    public long getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80824);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns the inherited message id as the timestamp, so ordering by timestamp orders by
        // id.
        return getMessageId();
    }

    @Override
    public String getMessageId3() {
        // MessageMeta's getMessageId3 is answered with the comment text.
        return this.content;
    }

    @Override
    public User getUser() {
        return this.user;
    }

    public String getOfficialType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80823);
        // Returns "official" when officialCommentConfig is set and "normal" otherwise, by way of
        // isOfficial.
        return result.isSupported ? (String) result.result : isOfficial() ? "official" : "normal";
    }

    public boolean isOfficial() {
        // The presence of the config alone decides; its contents are not inspected.
        return this.officialCommentConfig != null;
    }

    @Override
    public boolean supportDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80828);
        // True only when base message data exists and carries displayText; a missing base message
        // gives false rather than an exception.
        return result.isSupported ? (Boolean) result.result : (getBaseMessage() != null && getBaseMessage().displayText != null);
    }

    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80826);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs both a sender and content that StringUtils.isEmpty does not report as empty, so a
        // comment with a user but content "" gives false.
        return this.user != null && !StringUtils.isEmpty(this.content);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80827);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The label reads VSShowChatMessage, and some labels differ from the field names
        // (colorValueList for colorValues, chatPriorityLevel for priorityLevel, userInfo for
        // user), so the output must be matched by these labels.
        StringBuilder builder = LiveUtils.newBuilder("VSShowChatMessage{episodeId=");
        builder.append(this.episodeId);
        builder.append(", content='");
        // appendAll receives the content, the closing quote and the next label in one call.
        LiveUtils.appendAll(builder, this.content, '\'', ", agreeMsgId=");
        builder.append(this.agreeMsgId);
        builder.append(", visibleToSender=");
        builder.append(this.visibleToSender);
        builder.append(", userInfo=");
        builder.append(this.user);
        builder.append(", publicAreaCommon=");
        builder.append(this.publicAreaCommon);
        builder.append(", landscapeAreaCommon=");
        builder.append(this.landscapeAreaCommon);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(", giftImage=");
        builder.append(this.giftImage);
        builder.append(", colorValueList=");
        builder.append(this.colorValues);
        builder.append(", chatPriorityLevel=");
        builder.append(this.priorityLevel);
        builder.append(", isSelfSendFake=");
        builder.append(this.isSelfSendFake);
        builder.append(", isLocalInsertMsg=");
        builder.append(this.isLocalInsertMsg);
        builder.append(", localTimestamp=");
        // localTimestamp shows getReceiveTime(), not the getTimestamp value.
        builder.append(getReceiveTime());
        builder.append(", baseMessage=");
        builder.append(this.baseMessage);
        builder.append('}');
        return builder.toString();
    }
}
