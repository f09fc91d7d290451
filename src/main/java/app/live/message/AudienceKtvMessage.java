/*
 * Gson-mapped payload of an audience KTV link-mic message: a song list, a want-sing count and a
 * threshold; the constructor sets the inherited type field.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class AudienceKtvMessage extends BaseMessage {
    @SerializedName("message_type")
    public int messageType;
    @SerializedName("list_info")
    public List<KtvListItem> listInfo;
    @SerializedName("want_sing_count")
    public long wantSingCount;
    @SerializedName("want_sing_song_threshold")
    public long wantSingSongThreshold;

    public AudienceKtvMessage() {
        type = MessageType.LINK_MIC_AUDIENCE_KTV_MESSAGE;
    }

    /**
     * Entry of list_info; when its JSON key is absent, a field stays null or false.
     */
    public static class KtvListItem {
        @SerializedName("music")
        public SongInfo music;
        @SerializedName("is_self_seeing")
        public boolean isSelfSeeing;
    }
}
