/*
 * Holds PK style settings read from JSON, where each annotated field takes its value from the key
 * named in its SerializedName annotation, and builds a default lookup map. createDefaultMap first
 * asks PatchProxy whether a replacement is registered on changeQuickRedirect and returns that
 * result if so. Otherwise it fills one instance and stores it under key 0 in a new HashMap. The
 * fields declared before changeQuickRedirect have no initializer and start as null, while those
 * declared after it start as empty strings.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * All fields are public, mutable Strings, so any color, width or image value is kept as raw text
 * and parsing is left to whoever reads the object.
 */
public class PkStyleConfig {
    /**
     * Fields in this group have no initializer, so they stay null on a new instance and, under
     * Gson, when the JSON lacks their key; callers must null-check them.
     */
    @SerializedName("panel_random_bg")
    public String panelRandomBg ;
    @SerializedName("panel_invite_button_bg")
    public String panelInviteButtonBg ;
    @SerializedName("panel_banner_info_bg")
    public String panelBannerInfoBg ;
    @SerializedName("panel_random_info_text_color")
    public String panelRandomInfoTextColor ;
    @SerializedName("panel_random_button_bg")
    public String panelRandomButtonBg ;
    @SerializedName("panel_random_button_text_color")
    public String panelRandomButtonTextColor ;
    @SerializedName("result_animation_text_bg")
    public String resultAnimationTextBg ;
    @SerializedName("self_start_animation_info_bg")
    public String selfStartAnimationInfoBg ;
    @SerializedName("oppo_start_animation_info_bg")
    public String oppoStartAnimationInfoBg ;
    @SerializedName("self_start_animation_info_text_color")
    public String selfStartAnimationInfoTextColor ;
    @SerializedName("oppo_start_animation_info_text_color")
    public String oppoStartAnimationInfoTextColor ;
    @SerializedName("live_pk_succession_victory_bronze")
    public String livePkSuccessionVictoryBronze ;
    @SerializedName("live_pk_succession_victory_silver")
    public String livePkSuccessionVictorySilver ;
    @SerializedName("live_pk_succession_victory_gold")
    public String livePkSuccessionVictoryGold ;
    @SerializedName("live_pk_succession_victory_platinum")
    public String livePkSuccessionVictoryPlatinum ;
    @SerializedName("live_pk_succession_victory_diamond")
    public String livePkSuccessionVictoryDiamond ;
    @SerializedName("live_pk_record_cell_victory")
    public String livePkRecordCellVictory ;
    @SerializedName("live_pk_record_cell_deuce")
    public String livePkRecordCellDeuce ;
    @SerializedName("live_pk_record_cell_defeat")
    public String livePkRecordCellDefeat ;
    @SerializedName("pk_empty_record_panel_automatch_button_bg")
    public String pkEmptyRecordPanelAutomatchButtonBg ;
    @SerializedName("pk_empty_record_panel_automatch_button_textcolor")
    public String pkEmptyRecordPanelAutomatchButtonTextColor ;
    @SerializedName("pk_record_cell_onemore_button_bg")
    public String pkRecordCellOneMoreButtonBg ;
    @SerializedName("pk_record_cell_onemore_button_textcolor")
    public String pkRecordCellOneMoreButtonTextColor ;
    @SerializedName("pk_record_consecutiveWin_bg")
    public String pkRecordConsecutiveWinBg ;
    @SerializedName("pk_record_consecutiveWin_text")
    public String pkRecordConsecutiveWinText ;
    @SerializedName("pk_record_consecutiveWin_text_color")
    public String pkRecordConsecutiveWinTextColor ;
    @SerializedName("pk_rank_season_title_image")
    public String pkRankSeasonTitleImage ;
    @SerializedName("pk_rank_season_event_bg")
    public String pkRankSeasonEventBg ;
    @SerializedName("pk_rank_season_up_result_bg")
    public String pkRankSeasonUpResultBg ;
    @SerializedName("pk_rank_season_up_result_anim_bg")
    public String pkRankSeasonUpResultAnimBg ;
    @SerializedName("pk_rank_season_draw_result_bg")
    public String pkRankSeasonDrawResultBg ;
    @SerializedName("pk_rank_season_down_result_bg")
    public String pkRankSeasonDownResultBg ;

    /**
     * Static hook read by PatchProxy.proxy in createDefaultMap; while no redirect is set, the
     * method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * From here on each field starts as an empty string, so with Gson, which uses the no-arg
     * constructor when one exists, a missing key yields "" rather than null; an explicit JSON null
     * still sets null.
     */
    @SerializedName("pk_fail_icon")
    public String pkFailIcon = "";
    @SerializedName("pk_victory_icon")
    public String pkVictoryIcon = "";
    @SerializedName("pk_tie_icon")
    public String pkTieIcon = "";
    @SerializedName("pk_title_bar_text_color")
    public String pkTitleBarTextColor = "";
    @SerializedName("pk_title_bar_width")
    public String pkTitleBarWidth = "";
    @SerializedName("pk_title_bar_bg")
    public String pkTitleBarBg = "";
    @SerializedName("pk_logo")
    public String pkLogo = "";
    @SerializedName("score_bar_left_start_color")
    public String scoreBarLeftStartColor = "";
    @SerializedName("score_bar_left_end_color")
    public String scoreBarLeftEndColor = "";
    @SerializedName("score_bar_right_start_color")
    public String scoreBarRightStartColor = "";
    @SerializedName("score_bar_right_end_color")
    public String scoreBarRightEndColor = "";
    @SerializedName("score_bar_left_text_color")
    public String scoreBarLeftTextColor = "";
    @SerializedName("score_bar_right_text_color")
    public String scoreBarRightTextColor = "";
    @SerializedName("pk_bg")
    public String pkBg = "";
    @SerializedName("pk_bg_up")
    public String pkBgUp = "";
    @SerializedName("pk_bg_down")
    public String pkBgDown = "";
    @SerializedName("start_animation")
    public String startAnimation = "";
    @SerializedName("victory_animation")
    public String victoryAnimation = "";
    @SerializedName("fail_animation")
    public String failAnimation = "";
    @SerializedName("tie_animation")
    public String tieAnimation = "";

    /**
     * Returns a new map on each call, so callers may change it without affecting later calls; its
     * single entry under 0L holds the default style.
     */
    public static HashMap<Long, PkStyleConfig> createDefaultMap() {
        // Passes an empty argument array, no receiver because the method is static, the redirect
        // field, true for static, and a numeric method identifier; when result.isSupported, the
        // cast below assumes the redirect returned a HashMap.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56783);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Each assignment below sets the same empty string the field initializer already gave;
        // pkLogo is not listed and keeps "" from its initializer, and every field from the first
        // group stays null.
        PkStyleConfig defaultConfig = new PkStyleConfig();
        defaultConfig.pkFailIcon = "";
        defaultConfig.pkVictoryIcon = "";
        defaultConfig.pkTieIcon = "";
        defaultConfig.pkTitleBarTextColor = "";
        defaultConfig.pkTitleBarWidth = "";
        defaultConfig.pkTitleBarBg = "";
        defaultConfig.scoreBarLeftStartColor = "";
        defaultConfig.scoreBarLeftEndColor = "";
        defaultConfig.scoreBarRightStartColor = "";
        defaultConfig.scoreBarRightEndColor = "";
        defaultConfig.scoreBarLeftTextColor = "";
        defaultConfig.scoreBarRightTextColor = "";
        defaultConfig.pkBg = "";
        defaultConfig.pkBgUp = "";
        defaultConfig.pkBgDown = "";
        defaultConfig.startAnimation = "";
        defaultConfig.victoryAnimation = "";
        defaultConfig.failAnimation = "";
        defaultConfig.tieAnimation = "";

        HashMap<Long, PkStyleConfig> map = new HashMap<>();
        // Key 0L is the only entry, so a lookup with any other key returns null from this map.
        map.put(0L, defaultConfig);
        return map;
    }
}
