package app.ktv.music.stats

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.main.scene.KtvMainSceneViewModel

/**
 * Builds the analytics parameter maps for the KTV feature and hands them to the host service;
 * every report passes through sendEvent.
 */
object KtvReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The function type that every KTV event carries. */
    const val FUNCTION_TYPE = "co_play_ktv"

    @JvmField
    var distributeSource = "" // 来源渠道
    fun reportCollectIconClick(liveType: String, buttonActionType: String, privinixId: Long) {
        // When a patch registered under changeQuickRedirect reports isSupported, the patch has
        // handled the call and the body below must not run.
        if (PatchProxy.proxy(arrayOf<Any?>(liveType, buttonActionType, privinixId),
                this,
                changeQuickRedirect,
                false,
                73522).isSupported
        ) {
            return
        }
        // LinkedHashMap keeps keys in insertion order, so the reported parameters appear in the
        // order they are written here.
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["button_action_type"] = buttonActionType
        params["privinix_id"] = privinixId.toString()
        sendEvent("livesdk_anchor_privinix_collect_icon_click", params)
    }

    fun reportOrderButtonClick(
        buttonType: String,
        songName: String,
        songId: Long,
        applicantId: String,
        fromRequestType: String,
        artistId: String,
        artistName: String,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonType,
                songName,
                songId,
                applicantId,
                fromRequestType,
                artistId,
                artistName),
                this,
                changeQuickRedirect,
                false,
                73533).isSupported
        ) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["applicant_id"] = applicantId
        params["song_name"] = songName
        params["song_id"] = songId.toString()
        params["from_request_type"] = fromRequestType
        params["artist_id"] = artistId
        params["artist_name"] = artistName
        sendEvent("livesdk_anchor_privinix_order_button_click", params)
    }

    fun reportArtistButtonClick(
        buttonType: String,
        fromRequestType: String,
        artistId: String,
        artistName: String,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonType, fromRequestType, artistId, artistName),
                this,
                changeQuickRedirect,
                false,
                73536).isSupported
        ) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params["button_type"] = buttonType
        params["from_request_type"] = fromRequestType
        params["artist_id"] = artistId
        params["artist_name"] = artistName
        sendEvent("livesdk_anchor_privinix_button_click", params)
    }

    /** The original-vocal switch of the friend-KTV tuning panel turned on or off for [music]. */
    fun reportOriginalSwitchOperation(isOriginOn: Boolean, music: app.live.message.SongInfo) {
        val params = LinkedHashMap<String, String>()
        params["is_origin_open"] = if (isOriginOn) "1" else "0"
        params["privinix_id"] = music.id.toString()
        params["song_name"] = music.mTitle ?: ""
        params["author"] = music.mAuthor ?: ""
        sendEvent("livesdk_anchor_privinix_original_switch", params)
    }

    /** One tuning value ([type]) of the friend-KTV tuning panel changed from [startValue] to [endValue]. */
    fun reportRecordingTuningValueChange(
        liveType: String,
        roomType: String,
        privinixId: Long,
        isDefault: Boolean,
        type: String,
        startValue: Int,
        endValue: Int
    ) {
        val params = LinkedHashMap<String, String>()
        params["live_type"] = liveType
        params["room_type"] = roomType
        params["privinix_id"] = privinixId.toString()
        params["is_default"] = if (isDefault) "1" else "0"
        params["tune_type"] = type
        params["start_value"] = startValue.toString()
        params["end_value"] = endValue.toString()
        sendEvent("livesdk_anchor_privinix_tune_value", params)
    }

    fun reportIconClick(iconType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(iconType), this, changeQuickRedirect, false, 73540)
                .isSupported
        ) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params["icon_type"] = iconType
        sendEvent("livesdk_ktv_sing_icon_click", params)
    }

    /** The radio-order button of the artist page: the region and gender filters picked. */
    fun orderRadioMusic(region: String?, gender: String?) {
        val params = LinkedHashMap<String, String>()
        params["region"] = region ?: ""
        params["gender"] = gender ?: ""
        sendEvent("livesdk_ktv_radio_music_order", params)
    }

    /** The request button of a song in the friend-KTV panel is clicked. */
    fun reportRequestButtonClick(songName: String, songId: Long, fromRequestType: String, songIds: String, author: String?) {
        val params = LinkedHashMap<String, String>()
        params["song_name"] = songName
        params["song_id"] = songId.toString()
        params["from_request_type"] = fromRequestType
        params["song_ids"] = songIds
        params["author"] = author ?: ""
        sendEvent("livesdk_ktv_request_button_click", params)
    }

    /** A song of the friend-KTV singer starts playing. */
    fun reportPlay(fromRequestType: String, songTitle: String, songId: Long, songIds: String, author: String) {
        val params = LinkedHashMap<String, String>()
        params["from_request_type"] = fromRequestType
        params["song_name"] = songTitle
        params["song_id"] = songId.toString()
        params["song_ids"] = songIds
        params["author"] = author
        sendEvent("livesdk_ktv_song_play", params)
    }

    /**
     * A song of the friend-KTV singer ends: how long it played, whether in full, how it ended
     * ("normal", "cut" or "break") and whether the original vocal track was used.
     */
    fun reportPlayDuration(
        fromRequestType: String,
        songId: Long,
        durationSec: Long,
        songTitle: String,
        isFull: Boolean,
        endType: String,
        isOrigin: Boolean,
        songIds: String,
        author: String,
    ) {
        val params = LinkedHashMap<String, String>()
        params["from_request_type"] = fromRequestType
        params["song_id"] = songId.toString()
        params["duration"] = durationSec.toString()
        params["song_name"] = songTitle
        params["is_full"] = if (isFull) "1" else "0"
        params["end_type"] = endType
        params["is_origin"] = if (isOrigin) "1" else "0"
        params["song_ids"] = songIds
        params["author"] = author
        sendEvent("livesdk_ktv_song_play_duration", params)
    }

    /**
     * Mutates the caller's map by adding function_type and possibly distribute_source, so passing
     * a read-only map is not allowed.
     */
    fun sendEvent(event: String, params: MutableMap<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, params),
                this,
                changeQuickRedirect,
                false,
                73537).isSupported
        ) {
            return
        }
        params["function_type"] = FUNCTION_TYPE
        // distribute_source is added when there is no view model, no isAnchor holder, or the
        // holder is false, so anchors never send it.
        val vm = KtvMainSceneViewModel.instance
        val isAnchor = vm?.isAnchor
        // isAnchor.value is cast straight to Boolean, so a holder whose value is null throws here
        // instead of counting as false.
        if (vm == null || isAnchor == null || !(isAnchor.value as Boolean)) {
            params["distribute_source"] = distributeSource
        }
        // If the view model, hostService or its value is null, the event is dropped silently.
        KtvMainSceneViewModel.instance?.hostService?.value?.reportEvent(event, params)
    }

    /** A feedback of the KTV (privinix) sheet was submitted. */
    fun sendFeedbackSucceed() {
        val params = LinkedHashMap<String, String>()
        params["user_type"] = KtvLogger.userType
        sendEvent("livesdk_privinix_feedback_success", params)
    }
}
