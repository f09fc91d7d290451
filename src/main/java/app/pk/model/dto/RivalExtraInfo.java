/*
 * Gson-mapped extra details for a rival anchor: display text with its type, a label, the anchor
 * layer, linker info, the rival's SytatoSettings and BattleSettings, a video score, game info and
 * a signature string. Nested objects are null when their keys are absent, and int fields default
 * to 0.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

/*
 * 对手的额外信息
 */
public class RivalExtraInfo {

    // 文案
    @SerializedName("text")
    public String text;

    // 文案类型
    @SerializedName("text_type")
    public int textType;

    // 标签
    @SerializedName("label")
    public String label;

    // 主播层级
    @SerializedName("anchor_layer")
    public int anchorLayer;

    // 连线信息
    @SerializedName("linker_info")
    public LinkedUsersInfo linkerInfo;

    // 连麦设置
    @SerializedName("sytato_user_settings")
    public SytatoSettings sytatoUserSettings;

    // PK 设置
    @SerializedName("battle_user_settings")
    public BattleSettings battleUserSettings;

    // 视频展示分
    @SerializedName("video_show_score")
    public int videoShowScore;

    // 游戏信息
    @SerializedName("game_info")
    public GameInfo gameInfo;

    // 附加签名信息
    @SerializedName("sign_extra")
    public String signExtra;

    public static class GameInfo {
        @SerializedName("game_text")
        public String gameText;

        @SerializedName("game_name")
        public String gameName;
    }
}
