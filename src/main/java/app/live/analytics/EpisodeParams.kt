/*
 * Collects the analytics fields for an episode-style live room as mutable properties and flattens
 * them into a map of log keys through toLogMap. The companion factories fill the identity and mode
 * fields from a Room or an Episode, and callers set the remaining fields before calling toLogMap.
 * Unset fields keep a sentinel default (empty string, -1 or false), and toLogMap skips those, so
 * only populated keys are emitted. The three label getters turn the integer stage, type and
 * subtype codes into text, and toLogMap relies on them both for values and for deciding whether a
 * key appears.
 */
package app.live.analytics

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * 剧集分析参数
 * 包含所有参与分析的字段
 */
class EpisodeParams {
    // 基础字段
    var requestId: String = ""
    var logPb: String = ""
    
    // 剧集相关
    var episodeGroupId: String = "" // vs_ep_group_id
    var roomId: String = "" // room_id
    var episodeId: String = "" // vs_episode_id
    var seasonId: String = "" // vs_season_id
    var videoId: String = "" // video_id
    var authorId: String = "" // author_id
    
    // 进入信息
    var enterType: String = "" // vs_enter_type
    var enterWithVideoModel: Boolean = false // enter_with_video_model
    var previousPage: String = "" // previous_page
    var fromOthersHomepageUid: String = "" // vs_from_others_homepage_uid
    var formatCenterPosition: String = "" // format_center_position
    var liveReason: String = "" // live_reason
    
    // 支付信息
    var payResultStatus: String = "" // vs_pay_result_status
    var isPaidEpisode: String = "" // is_paidepisode
    
    // 剧集状态
    var episodeStage: Int = -1 // 剧集阶段：1=直播中，2=首播中，3=回放中
    var episodeType: Int = -1 // 剧集类型：0=未知，1=正式，2=特别
    var episodeSubType: Int = -1 // 剧集子类型：0=未知，1=普通，2=pilot_file
    var episodeRecordType: Int = -1 // 剧集记录类型：2 对应 last_content
    var enterFromMerge: String = "" // enter_from_merge
    var isPortraitContent: Int = -1 // vs_is_portraid_content: 2为竖屏内容
    var highlightLabel: String = "" // vs_highlight_label
    /**
     * A Long with a -1 sentinel, so a real value of 0 is still logged because toLogMap tests for
     * >= 0.
     */
    var watchRecord: Long = -1L // vs_watch_record
    var hasChaseRecord: String = "" // vs_has_chase_record
    var fromEpisodeId: String = "" // vs_from_episode_id
    var fromModuleName: String = "" // vs_from_module_name
    var extensionType: String = "" // vs_extension_type
    /**
     * Defaults to 1 rather than a sentinel, so vs_screen_type is logged as "portrait" even when no
     * caller sets it.
     */
    var screenType: Int = 1 // vs_screen_type
    var searchParams: String = "" // search_params
    var isAutoPremiereToRecord: Int = -1 // vs_is_auto_premiere2record
    /**
     * The defaults of order ("-1") and drawerPage ("homepage_hot") are non-empty, so both keys are
     * always logged unless a caller sets them to "".
     */
    var order : String = "-1"
    var drawerPage: String = "homepage_hot"
    var machineId : String = ""
    var machineType : String = ""
    var mediumType : String = ""
    // Enter and feed fields the VS video page copies from its enter arguments
    var category: Int = -1 // vs_category; 3 when only the room id is known
    var enterPosition: String = "" // enter_position
    var actionType: String = "" // action_type
    var previousPageType: String = "" // previous_page_type
    var enterExtra: String = "" // enter_extra
    var trackExtra: String = "" // track_extra
    var enterSeq: String = "" // enter_seq
    var enterLiveAdType: String = "" // enter_from_ad_type
    var groupId: String = "" // group_id
    var imprId: String = "" // impr_id
    var bizSource: String = "" // biz_source
    var episodeStyle: Int = -1 // vs_episode_style
    
    /**
     * 剧集阶段对应的标签
     */
    fun getEpisodeStageLabel(): String {
        // Returns an empty string for any unlisted code, and toLogMap treats that as "not set".
        return when (episodeStage) {
            1 -> "live"
            2 -> "premiere"
            3 -> "record"
            else -> ""
        }
    }
    
    // 在 EpisodeType 和 EpisodeSubType 中根据值取不同的label
    fun getEpisodeTypeLabel(): String {
        return when (episodeType) {
            0 -> "unknown"
            1 -> "formal"
            2 -> "special"
            else -> ""
        }
    }
    
    fun getEpisodeSubTypeLabel(): String {
        return when (episodeSubType) {
            0 -> "unknown"
            1 -> "normal"
            2 -> "pilot_file"
            else -> ""
        }
    }
    
    /**
     * Builds a new map on each call from the current field values, so later field changes need
     * another call. mutableMapOf keeps insertion order, so keys come out in the order written
     * below.
     */
    fun toLogMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        
        if (requestId.isNotEmpty()) map["request_id"] = requestId
        if (logPb.isNotEmpty()) map["log_pb"] = logPb
        if (episodeGroupId.isNotEmpty()) map["vs_ep_group_id"] = episodeGroupId
        if (roomId.isNotEmpty()) map["room_id"] = roomId
        if (episodeId.isNotEmpty()) map["vs_episode_id"] = episodeId
        if (seasonId.isNotEmpty()) map["vs_season_id"] = seasonId
        if (videoId.isNotEmpty()) map["video_id"] = videoId
        if (authorId.isNotEmpty()) map["author_id"] = authorId
        
        if (enterType.isNotEmpty()) map["vs_enter_type"] = enterType
        // false is never written, so enter_with_video_model is either "true" or absent.
        if (enterWithVideoModel) map["enter_with_video_model"] = enterWithVideoModel.toString()
        if (previousPage.isNotEmpty()) map["previous_page"] = previousPage
        if (fromOthersHomepageUid.isNotEmpty()) map["vs_from_others_homepage_uid"] =
            fromOthersHomepageUid
        if (formatCenterPosition.isNotEmpty()) map["format_center_position"] = formatCenterPosition
        if (liveReason.isNotEmpty()) map["live_reason"] = liveReason
        
        if (payResultStatus.isNotEmpty()) map["vs_pay_result_status"] = payResultStatus
        if (isPaidEpisode.isNotEmpty()) map["is_paidepisode"] = isPaidEpisode
        
        if (getEpisodeStageLabel().isNotEmpty()) map["vs_episode_stage"] = getEpisodeStageLabel()
        if (getEpisodeTypeLabel().isNotEmpty()) map["vs_episode_type"] = getEpisodeTypeLabel()
        if (getEpisodeSubTypeLabel().isNotEmpty()) map["vs_episode_sub_type"] = getEpisodeSubTypeLabel()
        
        // 仅在剧集阶段有效时上报播放状态
        if (getEpisodeStageLabel().isNotEmpty()) map["vs_play_status"] = when {
            // Stage is checked before record type, so stage 1 with record type 2 gives "living".
            // Stage 3 gives "last_content" only when episodeRecordType is 2. Any other record type
            // falls to the empty branch, and the key is still written, with an empty value.
            episodeStage == 1 -> "living"
            episodeStage == 2 -> "premiere_ing"
            episodeRecordType == 2 -> "last_content"
            else -> ""
        }

        
        if (watchRecord >= 0) map["vs_watch_record"] = watchRecord.toString()
        if (hasChaseRecord.isNotEmpty()) map["vs_has_chase_record"] = hasChaseRecord
        if (fromEpisodeId.isNotEmpty()) map["vs_from_episode_id"] = fromEpisodeId
        if (fromModuleName.isNotEmpty()) map["vs_from_module_name"] = fromModuleName
        if (extensionType.isNotEmpty()) map["vs_extension_type"] = extensionType
        // Only codes 0 and 6 count as landscape. Every other non-negative code, such as the
        // default 1, is reported as "portrait".
        if (screenType >= 0) map["vs_screen_type"] = if (screenType == 0 || screenType == 6) "landscape" else "portrait"
        if (searchParams.isNotEmpty()) map["search_params"] = searchParams
        if (isAutoPremiereToRecord >= 0) map["vs_is_auto_premiere2record"] =
            isAutoPremiereToRecord.toString()
        if (enterFromMerge.isNotEmpty()) map["enter_from_merge"] = enterFromMerge
        
        // Reported as a 0/1 flag, for example 2 gives "1" while 0 or 1 gives "0". A negative value
        // omits the key.
        if (isPortraitContent >= 0) map["vs_is_portraid_content"] = if (isPortraitContent == 2) "1" else "0"
        
        if (order!="") map["order"] = order
        if (drawerPage!="") map["drawer_page"] = drawerPage
        if (machineId.isNotEmpty()) map["vs_machine_id"] = machineId
        if (machineType.isNotEmpty()) map["vs_machine_type"] = machineType
        if (mediumType.isNotEmpty()) map["vs_medium_type"] = mediumType
        if (highlightLabel.isNotEmpty()) map["vs_highlight_label"] = highlightLabel
        // A category of 0 is logged, and only negative values are skipped.
        if (category >= 0) map["vs_category"] = category.toString()
        if (enterPosition.isNotEmpty()) map["enter_position"] = enterPosition
        if (actionType.isNotEmpty()) map["action_type"] = actionType
        if (previousPageType.isNotEmpty()) map["previous_page_type"] = previousPageType
        if (enterExtra.isNotEmpty()) map["enter_extra"] = enterExtra
        if (trackExtra.isNotEmpty()) map["track_extra"] = trackExtra
        if (enterSeq.isNotEmpty()) map["enter_seq"] = enterSeq
        if (enterLiveAdType.isNotEmpty()) map["enter_from_ad_type"] = enterLiveAdType
        if (groupId.isNotEmpty()) map["group_id"] = groupId
        if (imprId.isNotEmpty()) map["impr_id"] = imprId
        if (bizSource.isNotEmpty()) map["biz_source"] = bizSource
        if (episodeStyle >= 0) map["vs_episode_style"] = episodeStyle.toString()
        
        return map
    }

    companion object {
        /**
         * 从Room创建EpisodeParams
         */
        fun fromRoom(room: Room): EpisodeParams {
            // roomId and authorId come from numeric ids, so they are never empty and are always
            // logged. mediumType is left unset here, unlike in fromEpisode.
            val params = EpisodeParams()
            
            // 填充剧集相关字段
            params.episodeGroupId = room.episodeExtra?.itemId ?: ""
            params.roomId = room.id.toString()
            params.authorId = room.ownerUserId.toString()
            params.seasonId = room.episodeExtra?.seasonId ?: ""
            // When episodeExtra is null, the id falls back to -1, so episodeId becomes the
            // non-empty string "-1" and is still logged as vs_episode_id.
            params.episodeId = (room.episodeExtra?.id ?: -1L).toString()
            
            // 从EpisodeMod映射字段
            params.episodeStage = room.episodeExtra?.episodeMod?.episodeStage ?: -1
            params.episodeType = room.episodeExtra?.episodeMod?.episodeType ?: -1
            // 从episodeSubType字段获取
            params.episodeSubType = room.episodeExtra?.episodeMod?.episodeSubType ?: -1
            
            // 获取episodeRecordType
            params.episodeRecordType = room.episodeExtra?.episodeMod?.episodeRecordType ?: -1
            
            return params
        }

        /**
         * 从Episode创建EpisodeParams
         */
        fun fromEpisode(episode: Episode): EpisodeParams {
            // Reads the same fields directly from the Episode without the episodeExtra step, and
            // also sets mediumType.
            val params = EpisodeParams()
            
            // 填充剧集相关字段
            params.episodeGroupId = episode.itemId ?: ""
            params.roomId = episode.roomId.toString()
            params.episodeId = episode.id.toString()
            params.authorId = episode.ownerUserId.toString()
            params.seasonId = episode.seasonId ?: ""
            
            // 从EpisodeMod映射到参数
            params.episodeStage = episode.episodeMod?.episodeStage ?: -1
            params.episodeType = episode.episodeMod?.episodeType ?: -1
            // 从episodeMod的episodeSubType字段获取
            params.episodeSubType = episode.episodeMod?.episodeSubType ?: -1
            
            // 获取episodeRecordType
            params.episodeRecordType = episode.episodeMod?.episodeRecordType ?: -1
            // Always non-empty after this factory, so vs_medium_type is always logged for params
            // built from an Episode.
            params.mediumType = if (episode.isStreamVideoType) "instant_replay" else "normal"
            
            return params
        }
    }
}
