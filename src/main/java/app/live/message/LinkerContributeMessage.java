/*
 * Gson model of a linker contribution message. It holds a list of contributing users with rank and
 * score, the total as a number and in two string forms, and a timestamp.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import app.sytato.platform.model.SytaToLannoLor;
import message.type.MessageType;

import java.util.ArrayList;
import java.util.List;

public class LinkerContributeMessage extends BaseMessage {

    /**
     * Starts as an empty list, which stays in place when the JSON has no user_contribute_list key,
     * so readers need no null check in that case.
     */
    @SerializedName("user_contribute_list")
    public List<ContributeUser> userContributeList = new ArrayList<>();

    @SerializedName("user_id")
    public long userId;

    @SerializedName("total_score")
    public long totalScore;

    @SerializedName("total_score_str")
    public String totalScoreStr;

    @SerializedName("total_score_real_str")
    public String totalScoreRealStr;

    @SerializedName("quick_interact")
    public SytaToLannoLor lannoLor;

    @SerializedName("micro_time_stamp")
    public long microTimeStamp;

    public LinkerContributeMessage() {
        this.type = MessageType.LINKER_CONTRIBUTE_MESSAGE;
    }

    /**
     * One entry of the contribution list, mapped from a nested JSON object.
     */
    public static class ContributeUser {

        @SerializedName("user_id")
        public long userId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("avatar_thumb")
        public ImageModel avatarThumb;

        @SerializedName("rank")
        public long rank;

        @SerializedName("score")
        public long score;
    }
}
