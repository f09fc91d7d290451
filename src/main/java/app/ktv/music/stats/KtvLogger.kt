package app.ktv.music.stats

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.LinkInRoomDataHolder

/**
 * The KTV panels' event log: each report builds its parameters and sends them through
 * [KtvReporter.sendEvent] (which adds the function type and distribute source).
 */
object KtvLogger {

    @JvmStatic
    val instance: KtvLogger
        get() = this

    /** Writes [msg] to the app log at error level under [tag]. */
    @JvmStatic
    fun e(tag: String, msg: String) {
        app.logging.LogUtils.error(tag, msg)
    }

    /** Writes [msg] to the app log at info level under [tag]. */
    @JvmStatic
    fun d(tag: String, msg: String) {
        app.logging.LogUtils.info(tag, msg)
    }

    /** Writes [error] to the app log at error level under [tag]. */
    @JvmStatic
    fun logError(tag: String, error: Throwable?) {
        app.logging.LogUtils.errorThrowable(tag, error)
    }

    /** Sends [event] with a copy of [params]. */
    @JvmStatic
    fun reportLiveEvent(event: String, params: Map<String, String>) {
        KtvReporter.sendEvent(event, LinkedHashMap(params))
    }

    /**
     * The sing-ended feedback card was shown (KtvRoomSingEndedFeedbackViewV1/V2): the room, the
     * viewer's type, the singer and their role, the song's hot result and whether the publish-video
     * guide is on the card ("1") or not ("0").
     */
    @JvmStatic
    fun reportHotScoreResultShow(
        anchorId: String, roomId: String, userType: String, singerId: String?, singerRole: String,
        songId: String, songName: String, hotScore: String, contributorCount: String, rank: String,
        hasPublishGuide: String
    ) {
        reportLiveEvent(
            "livesdk_ktv_hot_score_result_show",
            hotScoreResultParams(anchorId, roomId, userType, singerId, singerRole, songId, songName, hotScore, contributorCount, rank)
                .apply { put("is_publish_video_show", hasPublishGuide) }
        )
    }

    /** The viewer followed the singer from the sing-ended feedback card. */
    @JvmStatic
    fun reportHotScoreResultFollow(
        anchorId: String, roomId: String, userType: String, singerId: String?, singerRole: String,
        songId: String, songName: String, hotScore: String, contributorCount: String, rank: String
    ) {
        reportLiveEvent(
            "livesdk_ktv_hot_score_result_follow",
            hotScoreResultParams(anchorId, roomId, userType, singerId, singerRole, songId, songName, hotScore, contributorCount, rank)
        )
    }

    private fun hotScoreResultParams(
        anchorId: String, roomId: String, userType: String, singerId: String?, singerRole: String,
        songId: String, songName: String, hotScore: String, contributorCount: String, rank: String
    ): MutableMap<String, String> = linkedMapOf(
        "anchor_id" to anchorId,
        "room_id" to roomId,
        "user_type" to userType,
        "singer_id" to (singerId ?: ""),
        "singer_type" to singerRole,
        "song_id" to songId,
        "song_name" to songName,
        "hot_score" to hotScore,
        "contributor_cnt" to contributorCount,
        "rank" to rank
    )

    /** Sends [event] with no parameters of its own. */
    @JvmStatic
    fun reportLiveEvent(event: String) {
        KtvReporter.sendEvent(event, LinkedHashMap())
    }

    /**
     * An action on an ordered song of the anchor's list (e.g. "sticky", "up_link"): who acted
     * (role) on whose order (operator), with the song and where it was ordered from.
     */
    @JvmStatic
    fun reportAnchorPrivinixOrderWithDefaults(
        actionType: String,
        songTitle: String?,
        songId: Long,
        operator: String = "",
        role: String = userType,
        source: String? = "",
        batchId: String? = "",
        songAuthor: String? = "",
    ) {
        val params = LinkedHashMap<String, String>()
        params["button_type"] = actionType
        params["song_name"] = songTitle ?: ""
        params["song_id"] = songId.toString()
        params["applicant_id"] = operator
        params["user_type"] = role
        params["from_request_type"] = source ?: ""
        params["song_ids"] = batchId ?: ""
        params["author"] = songAuthor ?: ""
        KtvReporter.sendEvent("livesdk_anchor_privinix_order_button_click", params)
    }

    /**
     * The audience's request button of a song clicked ([buttonType]: "order" or "support"), and
     * the list it was clicked in ([requestType], e.g. "sing_song" for the recommended list).
     */
    @JvmStatic
    fun reportAudiencePrivinixRequestButton(buttonType: String, songId: Long, requestType: String = "") {
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["song_id"] = songId.toString()
        params["from_request_type"] = requestType
        params["user_type"] = userType
        params["live_type"] = getLiveType()
        KtvReporter.sendEvent("livesdk_audience_privinix_request_button", params)
    }

    /** The current user's role in the room: "anchor", "guest" or "user". */
    @JvmStatic
    val userType: String
        get() = getCurrentUserTypeStr()

    /** One song row shown in a song list; [attach] adds the list's own parameters. */
    @JvmStatic
    fun reportPrivinixRequestSongShow(
        liveType: String,
        linkType: String,
        requestType: String,
        enterFrom: String?,
        isHighlight: Boolean,
        songId: Long,
        functionType: String,
        userType: String,
        songName: String,
        musicId: Long,
        attach: Map<String, String>?
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["from_request_type"] = requestType
        params["enter_from"] = enterFrom ?: ""
        params["is_highlight"] = if (isHighlight) "1" else "0"
        params["song_id"] = songId.toString()
        params["function_type"] = functionType
        params["user_type"] = userType
        params["song_name"] = songName
        params["music_id"] = musicId.toString()
        attach?.let { params.putAll(it) }
        KtvReporter.sendEvent("livesdk_privinix_request_song_show", params)
    }

    /** The KTV entry clicked at [position], with the guide card shown there ([cardType]). */
    @JvmStatic
    fun reportKtvSingIconClick(position: String, cardType: String = "") {
        val params = LinkedHashMap<String, String>()
        params["position"] = position
        params["card_type"] = cardType
        params["user_type"] = userType
        KtvReporter.sendEvent("livesdk_ktv_sing_icon_click", params)
    }

    /** The anchor dragged the KTV entry icon to another place. */
    @JvmStatic
    fun logIconMove(liveType: String, linkType: String, role: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["user_type"] = role
        KtvReporter.sendEvent("livesdk_ktv_icon_move", params)
    }

    /** A link started while the anchor's KTV ([function]) was open. */
    @JvmStatic
    fun logLinkStart(anchorId: Long, roomId: Long, linkRole: String, function: String, channelId: Long, linkMode: Int, liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["link_role"] = linkRole
        params["function_type"] = function
        params["channel_id"] = channelId.toString()
        params["link_mode"] = linkMode.toString()
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_ktv_link_start", params)
    }

    /** The anchor's score level shown at the end of a song (the score countdown dialog). */
    @JvmStatic
    fun log2AnchorScoreLevel(songId: Long, scoreLevel: String, liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["song_id"] = songId.toString()
        params["score_level"] = scoreLevel
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_ktv_anchor_score_level", params)
    }

    @JvmStatic
    fun logHotScoreIconClick(anchorId: Long?, roomId: Long?, hotScore: Int, hasEffect: Boolean, userType: String, isSinging: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["hot_score"] = hotScore.toString()
        params["has_effect"] = if (hasEffect) "1" else "0"
        params["user_type"] = userType
        params["is_singing"] = if (isSinging) "1" else "0"
        KtvReporter.sendEvent("livesdk_ktv_hot_score_icon_click", params)
    }

    @JvmStatic
    fun reportGuideCard(dataCenter: DataCenter?, cardType: String) {
        val room = dataCenter?.get<Room>("data_room", null)
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = (room?.ownerUserId ?: 0L).toString()
        params["room_id"] = (room?.id ?: 0L).toString()
        params["card_type"] = cardType
        KtvReporter.sendEvent("livesdk_ktv_guide_card_show", params)
    }

    @JvmStatic
    fun reportMusicVideoPreviewPage(anchorId: String, roomId: String, actionType: String) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId
        params["room_id"] = roomId
        params["action_type"] = actionType
        KtvReporter.sendEvent("livesdk_ktv_music_video_preview_page", params)
    }

    @JvmStatic
    fun effectClick(liveType: String, roomType: String, effectType: String, functionType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["room_type"] = roomType
        params["effect_type"] = effectType
        params["function_type"] = functionType
        KtvReporter.sendEvent("livesdk_anchor_privinix_audio_effect_click", params)
    }

    /** A history or hot word of the search panel clicked. */
    @JvmStatic
    fun reportFrequentSearchClick(
        word: String,
        liveType: String,
        linkType: String,
        isHistory: Boolean,
        requestType: String,
        isAnchor: Boolean
    ) {
        val params = LinkedHashMap<String, String>()
        params["search_word"] = word
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["word_type"] = if (isHistory) "history" else "hot_word"
        params["from_request_type"] = requestType
        params["user_type"] = if (isAnchor) "anchor" else "audience"
        KtvReporter.sendEvent("livesdk_privinix_frequent_search_click", params)
    }

    /** The audience taps "order song" on the ordered list; [liveType] is the room's live type. */
    @JvmStatic
    fun requestSong(liveType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        KtvReporter.sendEvent("livesdk_audience_privinix_request_song", params)
    }

    /** The audience's ordered-song panel is shown; [liveType] is the room's live type. */
    @JvmStatic
    fun reportOrderSongPanelShow(liveType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        KtvReporter.sendEvent("livesdk_audience_privinix_ordered_show", params)
    }

    @JvmStatic
    fun reportAudiencePrivinixOpenSuccess(roomId: String, enterFrom: String) {
        val params = LinkedHashMap<String, String>()
        params["room_id"] = roomId
        params["enter_from"] = enterFrom
        KtvReporter.sendEvent("livesdk_audience_privinix_open_success", params)
    }

    @JvmStatic
    fun reportAudiencePrivinixRequestClick(roomId: String, enterFrom: String, songId: Long, requestType: String, isAddAll: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["room_id"] = roomId
        params["enter_from"] = enterFrom
        params["song_id"] = songId.toString()
        params["request_type"] = requestType
        params["is_add_all"] = if (isAddAll) "1" else "0"
        KtvReporter.sendEvent("livesdk_audience_privinix_request_click", params)
    }

    @JvmStatic
    fun reportAudiencePrivinixDuration(roomId: String, enterFrom: String, startTime: Long, addedSongCount: Int) {
        val params = LinkedHashMap<String, String>()
        params["room_id"] = roomId
        params["enter_from"] = enterFrom
        params["duration"] = (System.currentTimeMillis() - startTime).toString()
        params["song_count"] = addedSongCount.toString()
        KtvReporter.sendEvent("livesdk_audience_privinix_duration", params)
    }

    @JvmStatic
    fun reportPrivinixRequestMore(liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_privinix_request_more", params)
    }

    /**
     * The selected-song list shown ([isShow]); [mySongIndex] is the 1-based place of the user's own
     * waiting song in the full list, null when there is none.
     */
    /** The tuning panel shown. */
    @JvmStatic
    fun reportPrivinixTuneShow(liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_privinix_tune_show", params)
    }

    /** The tuning panel's go-to-songs button clicked; [functionType] names the panel. */
    @JvmStatic
    fun reportTuneGoSongClick(functionType: String) {
        val params = LinkedHashMap<String, String>()
        params["function_type"] = functionType
        KtvReporter.sendEvent("livesdk_privinix_tune_go_song_click", params)
    }

    /** One tuning value ([type]: singer_volume, song_volume or key) changed from [startValue] to [endValue]. */
    @JvmStatic
    fun reportPrivinixTuneValue(
        anchorId: Long,
        roomId: Long,
        liveType: String,
        linkType: String,
        isAnchor: Boolean,
        userType: String,
        songId: Long,
        isAudioCaptureEnable: Boolean,
        type: String,
        startValue: Int,
        endValue: Int
    ) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["is_anchor"] = if (isAnchor) "1" else "0"
        params["user_type"] = userType
        params["song_id"] = songId.toString()
        params["is_audio_capture_enable"] = if (isAudioCaptureEnable) "1" else "0"
        params["tune_type"] = type
        params["start_value"] = startValue.toString()
        params["end_value"] = endValue.toString()
        KtvReporter.sendEvent("livesdk_privinix_tune_value", params)
    }

    /** A button of the anchor's KTV panel clicked for the song [songName]; [attach] adds extra parameters. */
    @JvmStatic
    fun reportAnchorPrivinixButtonClick(
        buttonType: String,
        liveType: String,
        userType: String,
        enterFrom: String?,
        functionType: String,
        songName: String?,
        songId: Long,
        requestId: String?,
        fromRequestType: String?,
        versionName: String?,
        author: String?,
        attach: Map<String, String>?
    ) {
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["live_type"] = liveType
        params["user_type"] = userType
        params["enter_from"] = enterFrom ?: ""
        params["function_type"] = functionType
        params["song_name"] = songName ?: ""
        params["song_id"] = songId.toString()
        params["request_id"] = requestId ?: ""
        params["from_request_type"] = fromRequestType ?: ""
        params["version_name"] = versionName ?: ""
        params["author"] = author ?: ""
        attach?.let { params.putAll(it) }
        KtvReporter.sendEvent("livesdk_anchor_privinix_button_click", params)
    }

    @JvmStatic
    fun reportPrivinixOrderShow(isShow: Boolean, liveType: String, linkType: String, requestPage: String, mySongIndex: String? = null) {
        val params = LinkedHashMap<String, String>()
        params["is_show"] = if (isShow) "1" else "0"
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["request_page"] = requestPage
        params["my_song_index"] = mySongIndex ?: ""
        KtvReporter.sendEvent("livesdk_privinix_order_show", params)
    }

    @JvmStatic
    fun reportPrivinixOrderButtonClick(
        buttonType: String,
        liveType: String,
        linkType: String,
        requestType: String?,
        songIds: String,
        author: String?
    ) {
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["from_request_type"] = requestType ?: ""
        params["song_ids"] = songIds
        params["author"] = author ?: ""
        KtvReporter.sendEvent("livesdk_privinix_order_button_click", params)
    }

    @JvmStatic
    fun reportPrivinixRequestSearch(
        liveType: String,
        linkType: String,
        requestType: String,
        isAnchor: Boolean
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["from_request_type"] = requestType
        params["user_type"] = if (isAnchor) "anchor" else "audience"
        KtvReporter.sendEvent("livesdk_privinix_request_search", params)
    }

    /** A new search of the song panel answered. */
    @JvmStatic
    fun reportPrivinixRequestSearchSuccess(
        liveType: String,
        linkType: String,
        requestType: String,
        isAnchor: Boolean,
        entrySource: String? = "",
        query: String? = "",
        contentType: String? = ""
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["from_request_type"] = requestType
        params["user_type"] = if (isAnchor) "anchor" else "audience"
        params["enter_from"] = entrySource ?: ""
        params["search_word"] = query ?: ""
        params["search_content_type"] = contentType ?: ""
        KtvReporter.sendEvent("livesdk_privinix_request_search_success", params)
    }

    /** A song tab of the order panel shown. */
    @JvmStatic
    fun reportPrivinixRequestTabShow(
        liveType: String,
        pageType: String,
        anchorId: Long,
        roomId: Long,
        tabName: String,
        position: String,
        userType: String
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["page_type"] = pageType
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["tab_name"] = tabName
        params["position"] = position
        params["user_type"] = userType
        KtvReporter.sendEvent("livesdk_privinix_request_tab_show", params)
    }

    /** An artist's song list ordered from, with the artist filters in use (null when unset). */
    @JvmStatic
    fun orderMusic(
        anchorId: Long,
        roomId: Long,
        functionType: String,
        userType: String,
        region: String?,
        gender: String?
    ) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["function_type"] = functionType
        params["user_type"] = userType
        region?.let { params["region"] = it }
        gender?.let { params["gender"] = it }
        KtvReporter.sendEvent("livesdk_ktv_artist_order_music", params)
    }

    /** The same logger, under the name the feedback code reads it by. */
    @JvmStatic
    val logger: KtvLogger
        get() = this

    /** "voice_live" or "video_live" for the current room; empty while there is none. */
    @JvmStatic
    fun getLiveType(): String = getCurrentLiveTypeStr()

    @JvmStatic
    fun getFunctionType(functionType: String): String = functionType.ifEmpty { getFunctionTypeStr() }

    /**
     * How many guests are on the link now, for the anchor (guests always get 0): an anchor who
     * ends KTV with guests still linked ends it ahead of them.
     */
    @JvmStatic
    fun getLinkUserCount(): Int =
        if (getCurrentAnchorLinking()) LinkInRoomDataHolder.inst().onlineCount else 0

    /** A feedback about one song (the song info's feedback sheet) was submitted. */
    @JvmStatic
    fun trackFeedbackSuccess(requestPage: String, musicName: String, singer: String, categories: String) {
        val params = LinkedHashMap<String, String>()
        params["request_page"] = requestPage
        params["song_name"] = musicName
        params["author"] = singer
        params["feedback_type"] = categories
        params["user_type"] = userType
        params["live_type"] = getLiveType()
        KtvReporter.sendEvent("livesdk_ktv_song_feedback_success", params)
    }

    /**
     * A feedback of the room's chat/KTV sheet was submitted: the chosen categories and the issues
     * (or the typed text), as the link feedback reports them.
     */
    @JvmStatic
    fun trackChatFeedbackSuccess(categories: String, contents: String, isPrivinix: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["user_type"] = userType
        params["live_type"] = getLiveType()
        params["is_privinix"] = if (isPrivinix) "1" else "0"
        params["first_feedback"] = categories
        params["second_feedback"] = contents
        if (getCurrentAnchorLinking()) {
            params["request_page"] = if (getLinkUserCount() > 0) "end_ahead" else "normal"
        }
        KtvReporter.sendEvent("livesdk_live_chat_feedback_success", params)
    }

    /** A label (song tag) of the song panel clicked. */
    @JvmStatic
    fun reportRequestPageShow(liveType: String, roomType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["room_type"] = roomType
        KtvReporter.sendEvent("livesdk_privinix_request_page_show", params)
    }

    fun reportRequestTagClick(tagName: String, liveType: String, roomType: String) {
        val params = LinkedHashMap<String, String>()
        params["tag_name"] = tagName
        params["live_type"] = liveType
        params["room_type"] = roomType
        KtvReporter.sendEvent("livesdk_privinix_request_tag_click", params)
    }

    /**
     * A song picked to be ordered in a KTV song list: where the list was opened from
     * ([enterFrom]), who picked (anchor, guest or user), the song and the list it came from;
     * [extra] adds list-specific fields (e.g. the song type of the cold-start list).
     */
    @JvmStatic
    fun reportAnchorPrivinixRequest(
        enterFrom: String,
        userType: String,
        songName: String?,
        songId: Long,
        requestType: String?,
        isAddAll: Boolean = false,
        artistId: String? = "",
        artistName: String? = "",
        extra: Map<String, String>? = null,
    ) {
        val params = LinkedHashMap<String, String>()
        params["enter_from"] = enterFrom
        params["user_type"] = userType
        params["song_name"] = songName ?: ""
        params["song_id"] = songId.toString()
        params["from_request_type"] = requestType ?: ""
        params["is_add_all"] = if (isAddAll) "1" else "0"
        params["song_ids"] = artistId ?: ""
        params["author"] = artistName ?: ""
        extra?.let { params.putAll(it) }
        KtvReporter.sendEvent("livesdk_anchor_privinix_request", params)
    }

    /** The anchor's request button of a song (or of the random songs) clicked. */
    @JvmStatic
    fun reportAnchorPrivinixRequestButtonStatic(
        anchorId: Long,
        roomId: Long,
        userType: String,
        songId: Long,
        liveType: String,
        roomType: String,
        requestType: String,
        songIds: String,
        author: String,
    ) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["user_type"] = userType
        params["song_id"] = songId.toString()
        params["live_type"] = liveType
        params["room_type"] = roomType
        params["from_request_type"] = requestType
        params["song_ids"] = songIds
        params["author"] = author
        KtvReporter.sendEvent("livesdk_anchor_privinix_request_button", params)
    }

    /**
     * The request button of a song in the anchor's song panels (or the start-music button, with
     * song id 0) clicked: who clicked, the song, the room, the list it was requested from, and
     * the song's ids and author.
     */
    @JvmStatic
    fun reportAnchorPrivinixRequestButtonWithArtist(
        source: String?,
        privinixId: Long,
        liveType: String?,
        roomType: String?,
        clickPosition: String?,
        linkSinger: String?,
        isRequest: Boolean,
        isMultipleId: Boolean,
        songIds: String?,
        author: String?,
    ) {
        val params = LinkedHashMap<String, String>()
        params["source"] = source ?: ""
        params["privinix_id"] = privinixId.toString()
        params["live_type"] = liveType ?: ""
        params["room_type"] = roomType ?: ""
        params["click_position"] = clickPosition ?: ""
        params["link_singer"] = linkSinger ?: ""
        params["is_request"] = if (isRequest) "1" else "0"
        params["is_multiple_id"] = if (isMultipleId) "1" else "0"
        params["song_ids"] = songIds ?: ""
        params["author"] = author ?: ""
        KtvReporter.sendEvent("livesdk_anchor_privinix_request_button", params)
    }

    /**
     * The random-play icon of the anchor's start-music bar clicked: the page it sits on
     * ("interact" or "more"), the tab whose songs play, and whether random is now "open" or "close".
     */
    @JvmStatic
    fun reportAnchorPrivinixRandomIconClickEvent(
        liveType: String,
        linkType: String,
        requestPage: String,
        fromRequestType: String,
        actionType: String,
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["request_page"] = requestPage
        params["from_request_type"] = fromRequestType
        params["action_type"] = actionType
        KtvReporter.sendEvent("livesdk_anchor_privinix_random_icon_click", params)
    }

    /**
     * The KTV room's song dialog shown, opened from [requestPage] ("bottom": the room's bottom
     * entry); [tabName] is the tab it opens on, "" for its default tab.
     */
    @JvmStatic
    fun reportKtvRoomDialogShow(requestPage: String, tabName: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = getCurrentLiveTypeStr()
        params["user_type"] = userType
        params["request_page"] = requestPage
        params["tab_name"] = tabName
        KtvReporter.sendEvent("livesdk_ktv_room_dialog_show", params)
    }

    /**
     * A song tab of the KTV room's song dialog selected and shown: [tabName] is the label's name,
     * [position] where the dialog was opened from, [userType] the viewer's type.
     */
    @JvmStatic
    fun logAnchorPrivinixShow(tabName: String, position: String, userType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = getCurrentLiveTypeStr()
        params["tab_name"] = tabName
        params["position"] = position
        params["user_type"] = userType
        KtvReporter.sendEvent("livesdk_anchor_privinix_show", params)
    }

    @JvmStatic
    fun reportSingChallengeEntranceShow(room_id: Long, live_id: Long, request_page: String, action_type: String) {
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = room_id.toString()
        params["room_id"] = live_id.toString()
        params["request_page"] = request_page
        params["action_type"] = action_type
        KtvReporter.sendEvent("livesdk_ktv_challenge_entrance_show", params)
    }

    @JvmStatic
    fun logChallengeSettingsPageShow(liveType: String, anchorId: Long, roomId: Long, functionType: String, source: String?) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["function_type"] = functionType
        params["request_page"] = source ?: ""
        KtvReporter.sendEvent("livesdk_ktv_challenge_settings_page_show", params)
    }

    @JvmStatic
    fun reportAudiencePrivinixIconClick(userId: String, actionType: String, iconType: String, requestType: String, isAnchor: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["user_id"] = userId
        params["action_type"] = actionType
        params["icon_type"] = iconType
        params["request_type"] = requestType
        params["user_type"] = if (isAnchor) "anchor" else "audience"
        KtvReporter.sendEvent("livesdk_audience_privinix_icon_click", params)
    }

    /** The play mode's category in the play-mode reports; Int.MAX_VALUE is the audience's song ordering (KTV). */
    @JvmStatic
    fun getSongCategory(playMode: Int): String = if (playMode == Int.MAX_VALUE) "ktv" else playMode.toString()

    /** A play mode started to be watched in the room. */
    @JvmStatic
    fun reportPlayModeRoomWatch(category: String, anchorId: Long, roomId: Long, liveStatus: String) {
        val params = LinkedHashMap<String, String>()
        params["play_mode"] = category
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["live_status"] = liveStatus
        KtvReporter.sendEvent("livesdk_playmode_room_watch", params)
    }

    /** How long (s) a play mode was watched in the room, sent when it ends. */
    @JvmStatic
    fun reportPlayModeDurationWithDefaults(category: String, anchorId: Long, roomId: Long, liveStatus: String, durationSec: Long) {
        val params = LinkedHashMap<String, String>()
        params["play_mode"] = category
        params["anchor_id"] = anchorId.toString()
        params["room_id"] = roomId.toString()
        params["live_status"] = liveStatus
        params["duration"] = durationSec.toString()
        KtvReporter.sendEvent("livesdk_playmode_room_watch_duration", params)
    }

    /** How long (s) the audience had the KTV song ordering open in the room. */
    @JvmStatic
    fun reportAudienceRoomWatchDuration(liveType: String, durationSec: Long) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["duration"] = durationSec.toString()
        KtvReporter.sendEvent("livesdk_audience_ktv_room_watch_duration", params)
    }

    @JvmStatic
    fun reportAudiencePrivinixIconShow(userId: String, userType: String, buttonType: String, enabled: Boolean?) {
        val params = LinkedHashMap<String, String>()
        params["user_id"] = userId
        params["user_type"] = userType
        params["button_type"] = buttonType
        params["is_open"] = if (enabled == true) "1" else "0"
        KtvReporter.sendEvent("livesdk_audience_privinix_icon_show", params)
    }

    /** A song tab of the anchor's song panel shown ([tabName] its label, [songTitle] the current song). */
    @JvmStatic
    fun reportPrivinixTabShow(liveType: String, linkType: String, tabName: String, songTitle: String, userType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["tab_name"] = tabName
        params["song_title"] = songTitle
        params["user_type"] = userType
        KtvReporter.sendEvent("livesdk_privinix_tab_show", params)
    }

    /** The score button of the music controller clicked; [operation] is "open" or "close". */
    @JvmStatic
    fun reportPrivinixScoreClick(operation: String, liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["operation"] = operation
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_privinix_score_click", params)
    }

    @JvmStatic
    fun reportPrivinixIconMove(liveType: String, linkType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        KtvReporter.sendEvent("livesdk_privinix_icon_move", params)
    }

    @JvmStatic
    fun reportAnchorPrivinixButtonClickWithDefaults(
        buttonType: String,
        liveType: String,
        linkType: String,
        pageType: String,
        monitorType: String,
        songName: String?,
        songId: Long,
        userType: String,
        fromRequestType: String? = "",
        requestSongIdList: String? = "",
        singerName: String? = "",
        enterFrom: String? = "",
    ) {
        reportAnchorPrivinixButtonClick(buttonType, liveType, linkType, pageType, monitorType, songName, songId,
            userType, fromRequestType, requestSongIdList, singerName, null, enterFrom)
    }

    /**
     * The anchor's song-card buttons of the first style (PriviNixSingTopView/PriviNixSingToolbarView):
     * the button, the room's live and link type, and the current song's order source, song ids and
     * author; page, monitor and song fields stay empty.
     */
    @JvmStatic
    fun reportAnchorPrivinixButtonClickWithDefaults(
        buttonType: String,
        liveType: String,
        linkType: String,
        fromRequestType: String? = "",
        songIdsString: String? = "",
        author: String? = ""
    ) {
        reportAnchorPrivinixButtonClick(buttonType, liveType, linkType, "", "", null, 0L,
            userType, fromRequestType, songIdsString, author, null, "")
    }

    /** As [reportAnchorPrivinixButtonClickWithDefaults] for the tuning panel; [attach] adds extra parameters. */
    @JvmStatic
    fun reportAnchorPrivinixButtonClick(
        buttonType: String,
        liveType: String,
        linkType: String,
        pageType: String,
        monitorType: String,
        songName: String?,
        songId: Long,
        userType: String,
        fromRequestType: String?,
        requestSongIdList: String?,
        singerName: String?,
        attach: Map<String, String>?,
        enterFrom: String?
    ) {
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["page_type"] = pageType
        params["monitor_type"] = monitorType
        params["song_name"] = songName ?: ""
        params["song_id"] = songId.toString()
        params["user_type"] = userType
        params["from_request_type"] = fromRequestType ?: ""
        params["song_ids"] = requestSongIdList ?: ""
        params["author"] = singerName ?: ""
        params["enter_from"] = enterFrom ?: ""
        attach?.let { params.putAll(it) }
        KtvReporter.sendEvent("livesdk_anchor_privinix_button_click", params)
    }

    /** The anchor's exit from the audience-ordering feature confirmed in the exit pop-up. */
    @JvmStatic
    fun reportExitPopClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_exit_pop_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** The exit button of the anchor's audience-ordered list clicked. */
    @JvmStatic
    fun reportExitClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_exit_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** The setting button of the anchor's audience-ordered list clicked. */
    @JvmStatic
    fun reportSettingClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_setting_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** The anchor's audience-ordered list shown, with the number of songs ordered in it. */
    @JvmStatic
    fun reportOrderListShow(liveType: String, linkType: String, songCount: Int) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["song_count"] = songCount.toString()
        KtvReporter.sendEvent("livesdk_order_list_show", params)
    }

    /** The icon of the audience-ordered list shown: [iconType] is the list's state (empty or not). */
    @JvmStatic
    fun reportPrivinixIconShow(liveType: String, linkType: String, iconType: String, requestType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["icon_type"] = iconType
        params["request_type"] = requestType
        KtvReporter.sendEvent("livesdk_privinix_icon_show", params)
    }

    /** The preset-list row of the anchor's order settings clicked. */
    @JvmStatic
    fun reportPrivinixListSettingClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_privinix_list_setting_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** The KTV / song-order icon clicked, entered from [enterFrom]. */
    @JvmStatic
    fun reportPrivinixIconClick(enterFrom: String, liveType: String, linkType: String, iconType: String, requestType: String) {
        val params = LinkedHashMap<String, String>()
        params["enter_from"] = enterFrom
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["icon_type"] = iconType
        params["request_type"] = requestType
        KtvReporter.sendEvent("livesdk_privinix_icon_click", params)
    }

    /** The anchor's preset song list shown, opened from [requestType]. */
    @JvmStatic
    fun reportPrivinixListPageShow(liveType: String, linkType: String, requestType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["request_type"] = requestType
        KtvReporter.sendEvent("livesdk_privinix_list_page_show", params)
    }

    /** The perform-way row of the anchor's order settings clicked. */
    @JvmStatic
    fun reportPrivinixSettingWayClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_privinix_setting_way_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** The free-order switch of the anchor's order settings turned on or off ([isOpen]: its new state). */
    @JvmStatic
    fun reportPrivinixSettingAllowClick(liveType: String, linkType: String, isOpen: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["is_open"] = if (isOpen) "1" else "0"
        KtvReporter.sendEvent("livesdk_privinix_setting_allow_click", params)
    }

    /** The perform-way sheet shown. */
    @JvmStatic
    fun reportSingPopupShow(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_sing_popup_show", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** An item of the perform-way sheet clicked ([buttonType]: "privinix", "self" or "cancel"). */
    @JvmStatic
    fun reportSingPopupClick(liveType: String, linkType: String, buttonType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["button_type"] = buttonType
        KtvReporter.sendEvent("livesdk_sing_popup_click", params)
    }

    /** The anchor's button that opens audience ordering clicked. */
    @JvmStatic
    fun reportAnchorAudiencePrivinixOpenClick(liveType: String, linkType: String) {
        reportLiveEvent("livesdk_anchor_audience_privinix_open_click", linkedMapOf("live_type" to liveType, "link_type" to linkType))
    }

    /** An add-songs button of the preset list clicked ([isEmpty]: the one of the empty state). */
    @JvmStatic
    fun reportAudiencePrivinixAddClick(liveType: String, linkType: String, isEmpty: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["is_empty"] = if (isEmpty) "1" else "0"
        KtvReporter.sendEvent("livesdk_audience_privinix_add_click", params)
    }

    /** As [reportPrivinixRequestSearch]. */
    @JvmStatic
    fun reportPrivinixRequestSearchWithDefaults(liveType: String, linkType: String, requestType: String, isAnchor: Boolean) {
        reportPrivinixRequestSearch(liveType, linkType, requestType, isAnchor)
    }

    /** A button of a preset song row clicked ([buttonType]: "sticky" or "delete"). */
    @JvmStatic
    fun reportOrderButtonClick(liveType: String, linkType: String, buttonType: String) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["button_type"] = buttonType
        KtvReporter.sendEvent("livesdk_order_button_click", params)
    }

    /**
     * The sing button of an audience-ordered song clicked: the song, its support count, the
     * anchor's perform way and the user who ordered it.
     */
    @JvmStatic
    fun reportSingBtnClick(
        liveType: String,
        linkType: String,
        songId: Long,
        supportCount: Long,
        performWay: app.ktv.model.InteractiveSongSettingDetail.PerformWay,
        applicantId: Long
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["link_type"] = linkType
        params["song_id"] = songId.toString()
        params["support_count"] = supportCount.toString()
        params["perform_way"] = performWay.name.lowercase()
        params["applicant_id"] = applicantId.toString()
        KtvReporter.sendEvent("livesdk_sing_btn_click", params)
    }
}
