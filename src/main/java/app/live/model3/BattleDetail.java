/*
 * Gson-mapped detail of a running battle: rival anchor, channel layout, settings, score pairs,
 * mode, task, armies, anchors, per-user info, channel id, team task, matches, skin type, end
 * reason and the cut-short texts and win flag.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BattleDetail {

    @SerializedName("rival_anchor_id")
    public long rivalAnchorId;

    /**
     * Read into DefaultVideoLayout, which adds stream width, height and bitrate to the vendor,
     * layout and dimension codes of VideoLayout.
     */
    @SerializedName("channel_info")
    public DefaultVideoLayout channelInfo;

    @SerializedName("battle_settings")
    public BattleSettingInRoom battleSettings;

    @SerializedName("battle_scores")
    public List<BattleScorePairInRoom> battleScores;

    @SerializedName("battle_mode")
    public BattleMode battleMode;

    @SerializedName("battle_task")
    public BattleTask battleTask;

    @SerializedName("battle_armies")
    public List<BattleArmy> battleArmies;

    @SerializedName("anchors")
    public List<User> anchors;

    @SerializedName("user_infos")
    public Map<Long, BattleUserInfo> userInfos;

    @SerializedName("channel_id")
    public long channelId;

    /**
     * The team task arrives both as a raw JSON string and parsed in team_task; nothing here keeps
     * the two in step.
     */
    @SerializedName("team_task_json")
    public String teamTaskJson;

    @SerializedName("team_task")
    public BattleConfigInfo teamTask;

    @SerializedName("multiple_matches")
    public PlayMatchInfo multipleMatches;

    @SerializedName("skin_type")
    public int skinType;

    @SerializedName("end_reason")
    public int endReason;

    @SerializedName("cut_short_prompt")
    public String cutShortPrompt;

    @SerializedName("cut_short_toast")
    public String cutShortToast;

    @SerializedName("cut_short_win")
    public boolean cutShortWin;
}
