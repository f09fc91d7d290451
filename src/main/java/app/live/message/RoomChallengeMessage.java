/*
 * Message of type ROOM_CHALLENGE_MESSAGE that carries challenge details as a JSON string plus a
 * toast text. getChallengeInfo parses that string into a ChannelInfo on demand.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import message.type.MessageType;

public class RoomChallengeMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw JSON text; it is stored unparsed and read only through getChallengeInfo.
     */
    @SerializedName("challenge_info")
    public String challengeInfo;
    @SerializedName("toast_content")
    public String toastContent;

    public RoomChallengeMessage() {
        this.type = MessageType.ROOM_CHALLENGE_MESSAGE;
    }

    /** The challenge parsed from {@link #challengeInfo}; null when it is empty or unreadable. */
    public app.live.model3.ChannelInfo getChallengeInfo() {
        if (challengeInfo == null || challengeInfo.isEmpty()) {
            return null;
        }
        try {
            // Parses on every call without caching, so each call returns a separate object.
            return live.base.robust.JsonUtils.getGson().fromJson(challengeInfo, app.live.model3.ChannelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
