/*
 * Maps a match invite payload: invite, match, sub type and scene codes, the inviting Room, several
 * text fields, a duration, game text, three tag lists, an activity user and name, and a TextLabel
 * extra.
 */
package app.linker.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import app.live.model3.ActivityUser;
import app.live.model3.TagInfo;

import java.util.List;

public class MatchInviteInfo {
    /**
     * Every int code in this class defaults to 0 when its key is missing, so 0 cannot be told from
     * absence.
     */
    @SerializedName("invite_type")
    public int inviteType;

    @SerializedName("match_type")
    public int matchType;

    @SerializedName("preview_live_stream")
    public boolean previewLiveStream;

    @SerializedName("sub_type")
    public int subType;

    @SerializedName("invite_room")
    public Room inviteRoom;

    @SerializedName("tips")
    public String tips;

    @SerializedName("scene")
    public int scene;

    @SerializedName("theme")
    public String theme;

    @SerializedName("duration")
    public int duration;

    @SerializedName("game_info")
    public GameInfo gameInfo;

    @SerializedName("recommend_reason")
    public String recommendReason;

    /**
     * The three tag lists come from separate keys, and each is null when its key is absent rather
     * than empty.
     */
    @SerializedName("user_tags")
    public List<TagInfo> userTags;

    @SerializedName("room_tags")
    public List<TagInfo> roomTags;

    @SerializedName("tags")
    public List<TagInfo> tags;

    @SerializedName("activity_user")
    public ActivityUser activityUser;

    @SerializedName("activity_name")
    public String activityName;

    /**
     * Parsed as a TextLabel, whose keys are capitalised, so this object must use Label, Text and
     * TextType to be filled.
     */
    @SerializedName("extra")
    public TextLabel extra;

    /**
     * Static nested class so Gson can build it without a MatchInviteInfo; it holds only the text
     * under game_text.
     */
    public static class GameInfo {
        @SerializedName("game_text")
        public String gameText;
    }
}
