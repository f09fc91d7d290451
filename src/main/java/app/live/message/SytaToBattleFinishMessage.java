package app.live.message;

import app.live.model3.BattleScorePairAlias;
import app.live.model3.BattleSetting;
import app.live.model3.BattleUserInfo;
import app.live.model3.GradeChange;
import app.live.model3.PlayMatchInfo;
import message.type.MessageType;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SytaToBattleFinishMessage extends BaseMessage {

  @SerializedName("end_reason")
  public int endReason;

  /**
   * Map keys are Long, so Gson must convert the JSON object's string keys into numbers when
   * filling this map and gradeChanges.
   */
  @SerializedName("user_infos")
  public Map<Long, BattleUserInfo> userInfos;

  @SerializedName("battle_scores")
  public List<BattleScorePairAlias> battleScores;

  @SerializedName("battle_settings")
  public BattleSetting battleSettings;

  @SerializedName("operational_play")
  public PlayMatchInfo operationalPlay;

  @SerializedName("grade_changes")
  public Map<Long, GradeChange> gradeChanges;

  @SerializedName("cut_short_win")
  public boolean cutShortWin;

  @SerializedName("cut_short_prompt")
  public String cutShortPrompt;

  @SerializedName("cut_short_toast")
  public String cutShortToast;

  @SerializedName("kill_finish_type")
  public int killFinishType;

  public SytaToBattleFinishMessage() {
    this.type = MessageType.LINK_MIC_BATTLE_FINISH;
  }

}
