/*
 * Models one JSON configuration record as a flat object that Gson fills, with each property bound
 * to its wire key by a SerializedName annotation rather than by its Kotlin name. Data enters only
 * through the constructor or deserialization. It leaves through the public properties and a
 * hand-written toString. The nested blocks (bubble, breathing light, red dot, float entrance
 * style, minimum version and fallback URL) are held as their own types and print through their own
 * toString. No code here checks, defaults or normalises any value.
 */
package app.live.interact.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every property is a constructor var, so the generated equals, hashCode, copy and componentN
 * cover all of them, and changing any field alters the hash of an instance already stored in a
 * hash-based collection. No property declares a Kotlin default, so keys missing from the JSON
 * leave references null, and when Gson builds the object without this constructor, Int, Long and
 * Float fields stay 0 and Booleans false. Map fields are typed as java.util.HashMap. mediaIntro
 * holds Gson's untyped values (maps, lists, strings, and Double for every number), so a JSON 3
 * reads back as 3.0.
 */
data class FenraZoExtra(@SerializedName("game_type") var gameType : Int,
                             @SerializedName("game_id") var gameId : Long,
                             @SerializedName("game_name") var gameName : String?,
                             @SerializedName("open_type") var openType : String?,
                             @SerializedName("support_players") var supportPlayers : Int,
                             @SerializedName("orientation") var orientation : Int,
                             @SerializedName("need_game_desc") var needGameDesc : Boolean,
                             @SerializedName("game_description_snippet") var gameDescriptionSnippet : String?,
                             @SerializedName("game_cover") var gameCover : String?,
                             @SerializedName("game_video") var gameVideo : String?,
                             @SerializedName("game_package") var gamePackage : String?,
                             @SerializedName("autodownload") var autodownload : Boolean,
                             @SerializedName("loading_time") var loadingTime : Int,
                             @SerializedName("loading_text") var loadingText : String?,
                             @SerializedName("ab_param_key") var abParamKey : String?,
                             @SerializedName("url_prefix") var urlPrefix : List<String>?,
                             @SerializedName("RepelPanel") var repelPanel : Int,
                             @SerializedName("support_live_scene") var supportLiveScene : List<Int>?,
                             @SerializedName("support_chatroom_type") var supportChatroomType : List<Int>?,
                             @SerializedName("support_live_mode") var supportLiveMode : List<Int>?,
                             @SerializedName("support_live_role") var supportLiveRole : Int,
                             @SerializedName("support_live_role_v2") var supportLiveRoleV2 : List<Int>?,
                             @SerializedName("support_pk_end_cover") var supportPkEndCover : String?,
                             @SerializedName("audience_show_loading") var audienceShowLoading : Boolean,
                             @SerializedName("audience_loading_text") var audienceLoadingText : String?,
                             @SerializedName("need_show_rematch_entrance") var needShowRematchEntrance : Boolean,
                             @SerializedName("need_local_mix_stream") var needLocalMixStream : Boolean,
                             @SerializedName("bubble_config") var bubbleConfig : BubbleConfig?,
                             @SerializedName("breathing_light_config") var breathingLightConfig : BreathingLightConfig?,
                             @SerializedName("red_dot_config") var redDotConfig : RedDotConfig?,
                             @SerializedName("game_identifier") var gameIdentifier : String?,
                             @SerializedName("effect_id") var effectId : Long,
                             @SerializedName("guide_name") var guideName : String?,
                             @SerializedName("guide_show_count") var guideShowCount : Int,
                             @SerializedName("loadgame_when_guide") var loadgameWhenGuide : Boolean,
                             @SerializedName("need_beat") var needBeat : Boolean,
                             @SerializedName("need_bgmusic") var needBgmusic : Boolean,
                             @SerializedName("support_mode") var supportMode : Int,
                             @SerializedName("support_effect_mix_stream") var supportEffectMixStream : Boolean,
                             @SerializedName("wtimor_game_ttid") var wtimorGameTtid : Long,
                             @SerializedName("wtimor_game_id") var wtimorGameId : String?,
                             @SerializedName("loading_bg_url") var loadingBgUrl : String?,
                             @SerializedName("wtimor_game_matching_players") var wtimorGameMatchingPlayers : Int,
                             @SerializedName("wtimor_game_type") var wtimorGameType : Int,
                             @SerializedName("wtimor_game_repel_panel") var wtimorGameRepelPanel : Int,
                             @SerializedName("wtimor_game_window_threshold") var wtimorGameWindowThreshold : Float,
                             @SerializedName("wtimor_delete_start_request") var wtimorDeleteStartRequest : Boolean,
                             @SerializedName("to_audience_game_start_channel") var toAudienceGameStartChannel : Long,
                             @SerializedName("show_anchor_float_entrance") var showAnchorFloatEntrance : Boolean,
                             @SerializedName("show_audience_float_entrance") var showAudienceFloatEntrance : Boolean,
                             @SerializedName("allow_auto_show_anchor_panel") var allowAutoShowAnchorPanel : Boolean,
                             @SerializedName("allow_auto_show_audience_panel") var allowAutoShowAudiencePanel : Boolean,
                             @SerializedName("anchor_panel_limit_frequency") var anchorPanelLimitFrequency : Int,
                             @SerializedName("audience_panel_limit_frequency") var audiencePanelLimitFrequency : Int,
                             @SerializedName("allow_panel_transparency") var allowPanelTransparency : Boolean,
                             @SerializedName("float_entrance_style") var floatEntranceStyle : FloatEntranceStyle?,
                             @SerializedName("lynx_channel") var lynxChannel : String?,
                             @SerializedName("effect_channel") var effectChannel : String?,
                             @SerializedName("anchor_effect_resource_url") var anchorEffectResourceUrl : String?,
                             @SerializedName("audience_effect_resource_url") var audienceEffectResourceUrl : String?,
                             @SerializedName("effect_resource_version") var effectResourceVersion : String?,
                             @SerializedName("lynx_resource_business_version") var lynxResourceBusinessVersion : String?,
                             @SerializedName("anchor_lynx_resource_url") var anchorLynxResourceUrl : String?,
                             @SerializedName("audience_lynx_resource_url") var audienceLynxResourceUrl : String?,
                             @SerializedName("min_support_version") var minSupportVersion : MinSupportVersion?,
                             @SerializedName("lynx_fallback_url") var lynxFallbackUrl : LynxFallbackUrl?,
                             @SerializedName("resource_access_key") var resourceAccessKey : String?,
                             @SerializedName("float_entrance_channel") var floatEntranceChannel : String?,
                             @SerializedName("schema") var schema : String?,
                             @SerializedName("game_dynamic_prefab_resource") var gameDynamicPrefabResource : HashMap<String, String>?,
                             @SerializedName("use_sz_live_game_framework") var useSzLiveGameFramework : Int,
                             @SerializedName("link_mic_tag_images") var sytaToTagImages : HashMap<String, String>?,
                             @SerializedName("interact_game_title") var fenraZoTitle : String?,
                             @SerializedName("interact_game_image") var fenraZoImage : String?,
                             @SerializedName("inner_game") var innerGame : Int,
                             @SerializedName("app_id") var appId : String?,
                             @SerializedName("text_intro") var textIntro : String?,
                             @SerializedName("developer") var developer : String?,
                             @SerializedName("app_version") var appVersion : String?,
                             @SerializedName("sensitivity_tip") var sensitivityTip : List<String>?,
                             @SerializedName("media_intro") var mediaIntro : List<Any>?,
                             @SerializedName("business_type") var businessType : Int,
                             @SerializedName("anchor_ratio") var anchorRatio : Int,
                             @SerializedName("support_live_entrance") var supportLiveEntrance : List<Long>?) {

    // Replaces the generated toString with a fixed concatenation in which a null property prints
    // as "null" and lists and maps use their own toString, so url_prefix ["a","b"] shows as
    // url_prefix=[a, b]. Most labels repeat the JSON key, but several do not. support_pk_end_cover
    // prints as bigCover, wtimor_game_ttid as wmini_game_ttid, wtimor_game_type as
    // game_base_on_type, wtimor_game_window_threshold as anchor_window_threshold,
    // effect_resource_version as audience_effect_resource_version, support_live_entrance as
    // supportiveEntrance, and others print in camel case, so search output by these labels. A
    // property added to the constructor is absent here until appended by hand.
    override fun toString(): String =
        "FenraZoExtra(game_type=" + gameType + ", game_id=" + gameId +
            ", game_name=" + gameName + ", open_type=" + openType + ", support_players=" +
            supportPlayers + ", orientation=" + orientation + ", need_game_desc=" + needGameDesc +
            ", game_description_snippet=" + gameDescriptionSnippet + ", game_cover=" + gameCover +
            ", game_video=" + gameVideo + ", game_package=" + gamePackage + ", autodownload=" +
            autodownload + ", loading_time=" + loadingTime + ", loading_text=" + loadingText +
            ", ab_param_key=" + abParamKey + ", url_prefix=" + urlPrefix + ", repelPanel=" + repelPanel +
            ", supportLiveScene=" + supportLiveScene + ", supportChatRoomType=" + supportChatroomType +
            ", supportLiveMode=" + supportLiveMode + ", supportLiveRole=" + supportLiveRole +
            ", supportLiveRoleV2=" + supportLiveRoleV2 + ", bigCover=" + supportPkEndCover +
            ", audience_show_loading=" + audienceShowLoading + ", audience_loading_text=" + audienceLoadingText +
            ", need_show_rematch_entrance=" + needShowRematchEntrance + ", need_local_mix_stream=" + needLocalMixStream +
            ", bubble_config=" + bubbleConfig + ", breathing_light_config=" + breathingLightConfig +
            ", red_dot_config=" + redDotConfig + ", game_identifier=" + gameIdentifier + ", effect_id=" +
            effectId + ", guide_name=" + guideName + ", guide_show_count=" + guideShowCount +
            ", loadgame_when_guide=" + loadgameWhenGuide + ", need_beat=" + needBeat + ", need_bgmusic=" +
            needBgmusic + ", support_mode=" + supportMode + ", support_effect_mix_stream=" + supportEffectMixStream +
            ", wmini_game_ttid=" + wtimorGameTtid + ", wmini_game_id=" + wtimorGameId + ", loading_bg_url=" +
            loadingBgUrl + ", wmini_game_matching_players=" + wtimorGameMatchingPlayers + ", game_base_on_type=" + wtimorGameType +
            ", wtimor_game_repel_panel=" + wtimorGameRepelPanel + ", anchor_window_threshold=" + wtimorGameWindowThreshold +
            ", wtimor_delete_start_request=" + wtimorDeleteStartRequest + ", audience_game_start_channel=" + toAudienceGameStartChannel +
            ", show_anchor_float_entrance=" + showAnchorFloatEntrance + ", show_audience_float_entrance=" + showAudienceFloatEntrance +
            ", allow_auto_show_anchor_panel=" + allowAutoShowAnchorPanel + ", allow_auto_show_audience_panel=" +
            allowAutoShowAudiencePanel + ", anchor_panel_limit_frequency=" + anchorPanelLimitFrequency +
            ", audience_panel_limit_frequency=" + audiencePanelLimitFrequency + ", allow_panel_transparency=" + allowPanelTransparency +
            ", float_entrance_style=" + floatEntranceStyle + ", lynx_channel=" + lynxChannel +
            ", effect_channel=" + effectChannel + ", anchor_effect_resource_url=" + anchorEffectResourceUrl +
            ", audience_effect_resource_url=" + audienceEffectResourceUrl + ", audience_effect_resource_version=" +
            effectResourceVersion + ", lynx_resource_business_version=" + lynxResourceBusinessVersion + ", anchor_lynx_resource_url=" +
            anchorLynxResourceUrl + ", audience_lynx_resource_url=" + audienceLynxResourceUrl + ", min_support_version=" +
            minSupportVersion + ", lynx_fallback_url=" + lynxFallbackUrl + ", resource_access_key=" + resourceAccessKey +
            ", float_entrance_channel=" + floatEntranceChannel + ", schema=" + schema +
            ", gameDynamicResources=" + gameDynamicPrefabResource + ", useSZLiveGameFramework=" + useSzLiveGameFramework +
            ", sytaToTagImages=" + sytaToTagImages + ", fenraZoTitle=" + fenraZoTitle +
            ", fenraZoImage=" + fenraZoImage + ", innerGame=" + innerGame + ", appId=" +
            appId + ", textIntro=" + textIntro + ", developer=" + developer + ", appVersion=" +
            appVersion + ", sensitivityTip=" + sensitivityTip + ", mediaIntro=" + mediaIntro +
            ", businessType=" + businessType + ", anchorRatio=" + anchorRatio +
            ", supportiveEntrance=" + supportLiveEntrance + ")"
}
