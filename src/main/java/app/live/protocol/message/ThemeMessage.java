package app.live.protocol.message;

import com.google.gson.annotations.SerializedName;

import app.live.message.BaseMessage;
import app.live.model3.VoiceLiveTheme;
import message.type.MessageType;

/**
 * The room image message (WebcastRoomImgMessage): a voice room theme the anchor set, with the state
 * of its review. VoiceLiveThemePresenter shows it to the anchor (pending until the review passed)
 * and to viewers.
 */
public class ThemeMessage extends BaseMessage {
    @SerializedName("theme")
    public VoiceLiveTheme theme;

    /** 1: the theme was withdrawn; such a message is dropped. */
    @SerializedName("state")
    public int state;

    /** Nonzero once the theme passed review. */
    @SerializedName("review_passed")
    public int reviewPassed;

    public ThemeMessage() {
        type = MessageType.ROOM_IMG_MESSAGE;
    }
}
