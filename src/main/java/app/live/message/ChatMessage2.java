package app.live.message;

import app.live.room.chat.ImageWrapper;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

/** Decoded by {@link RichMessageDecoder}. */
public class ChatMessage2 extends BaseMessage {
    @SerializedName("user")
    public User user;
    @SerializedName("text")
    public String text;
    @SerializedName("anonymous")
    public boolean anonymous;
    @SerializedName("extra_text")
    public String extraText;
    @SerializedName("avatar")
    public ImageModel avatar;
    @SerializedName("public_area")
    public ImageWrapper publicArea;
    @SerializedName("badge_image")
    public ImageModel badgeImage;
    @SerializedName("send_time")
    public long sendTime;
    @SerializedName("status")
    public int status;
    @SerializedName("landscape_area")
    public LandscapeAreaCommon landscapeArea;
    @SerializedName("chat_id")
    public long chatId;
    /** The chat id as a string, set on the local copy of a comment the viewer sent. */
    public String msgIdString;
    /** The text colour of the comment in full screen, from the send answer (ChatResult). */
    public String fullScreenTextColor;
    @SerializedName("chat_flag")
    public boolean chatFlag;
    @SerializedName("gift_image")
    public ImageModel giftImage;
    /** The nine-patch background of the message in the pinned list (as ChatMessage6 has). */
    @SerializedName("background_image")
    public ImageModel backgroundImage;
    public boolean isAdmin;
    public long refMessageId;
    public boolean isFinished;
    public long startTime;

    public ChatMessage2() {
        type = MessageType.CHAT;
    }

    /** Shown as a chat row when it has a sender and a text (as UserMessage). */
    @Override
    public boolean canText() {
        return user != null && text != null && !text.isEmpty();
    }

    public ImageModel getImageModel() {
        return publicArea == null ? null : publicArea.image;
    }
}
