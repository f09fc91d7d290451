/*
 * Reads typed live-room values out of a DataCenter by fixed string keys, each with a fallback for
 * when the key is unset. The mode checks combine the anchor flag with the stored LiveMode. The
 * compat-room helpers cache a ValvoDorInfo under its own key and rebuild it from the stored room
 * or episode. attach copies the stored room into the event tracker's Room filter.
 */
@file:JvmName("LiveDataCenterKt")

package app.common.util

import app.cast.episode.CastScreenConnectDataContext
import app.live.analytics2.BaseFiller
import app.live.model3.LiveMode
import app.live.room.VsPlayerContext
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import valvodor.model.VsEpisodeRoom
import valvodor.model.VsLiveRoom
import valvodor.model.ValvoDorInfo

fun common(center: DataCenter): DataCenterCommonFields {
    // Portrait falls back to true and anchor to false, while the room is passed on exactly as the
    // center returns it.
    return DataCenterCommonFields(center.get<Room>("data_room"), center.get<Boolean>("data_is_portrait")?:true, center.get<Boolean>("data_is_anchor")?: false)
}

@JvmField
val EMPTY_EPISODE = Episode()
fun episode(center: DataCenter): Episode {
    return center.get("data_vs_episode_data", EMPTY_EPISODE)
}

fun liveMode(center: DataCenter): LiveMode {
    // Unlike the mode checks below, an unset mode reads as UNDEFINED here rather than VIDEO.
    return center.get<LiveMode>("data_live_mode", LiveMode.UNDEFINED)
}

/** Whether the room plays a replay (the media replay flag of the DataCenter; false when unset). */
fun isReplay(center: DataCenter): Boolean {
    return center.get("data_is_media_replay_playing", false)
}

fun DataCenter?.isAnchor(defaultValue: Boolean = false): Boolean {
    // A null center yields false whatever defaultValue is; defaultValue only applies to a non-null
    // center with the key unset.
    return this?.get("data_is_anchor", defaultValue) ?: false
}

fun DataCenter?.isVideoPlayMode(): Boolean {
    // With no player context found, this is not play mode; otherwise either the video flag or the
    // replay flag being true is enough.
    val context = VsPlayerContext.findByCenter(this) ?: return false
    return context.isVSVideo.value || context.isVSVideoReplay.value
}

fun DataCenter?.isCastScreenLive(): Boolean =
    CastScreenConnectDataContext.find(this)?.getCastScreenPlaying()?.value == true

fun isAudioLive(center: DataCenter?): Boolean {
    return if (center != null) {
        val isAnchor:Boolean  = center.get("data_is_anchor", false)
        // An unset mode defaults to VIDEO, so an anchor with no mode stored is never audio live.
        val liveMode:LiveMode = center.get("data_live_mode", LiveMode.VIDEO)
        return isAnchor && liveMode == LiveMode.AUDIO
    } else {
        false
    }
}

fun isVoiceChat(center: DataCenter?): Boolean {
    // No anchor check here, and a null center gives null, which does not equal AUDIO.
    return center?.get("data_live_mode", LiveMode.VIDEO) == LiveMode.AUDIO
}

fun isMediaLive(center: DataCenter?): Boolean {
    return if (center != null) {
        val isAnchor:Boolean  = center.get("data_is_anchor", false)
        val liveMode:LiveMode = center.get("data_live_mode", LiveMode.VIDEO)
        return isAnchor && liveMode == LiveMode.MEDIA
    } else {
        false
    }
}

fun isScreenRecordLive(center: DataCenter?): Boolean {
    return if (center != null) {
        val isAnchor:Boolean  = center.get("data_is_anchor", false)
        val liveMode:LiveMode = center.get("data_live_mode", LiveMode.VIDEO)
        return isAnchor && liveMode == LiveMode.SCREEN_RECORD
    } else {
        false
    }
}

fun isThirdPartyLive(center: DataCenter?): Boolean {
    return if (center != null) {
        val isAnchor:Boolean  = center.get("data_is_anchor", false)
        val liveMode:LiveMode = center.get("data_live_mode", LiveMode.VIDEO)
        return isAnchor && liveMode == LiveMode.THIRD_PARTY
    } else {
        false
    }
}

fun isVideoLive(center: DataCenter?): Boolean {
    return if (center != null) {
        val isAnchor:Boolean  = center.get("data_is_anchor", false)
        val liveMode:LiveMode = center.get("data_live_mode", LiveMode.VIDEO)
        // Because the mode defaults to VIDEO, an anchor with no mode stored counts as video live.
        return isAnchor && liveMode == LiveMode.VIDEO
    } else {
        false
    }
}

fun isPortrait(center: DataCenter, defaultValue:Boolean = true): Boolean {
    return center.get("data_is_portrait", defaultValue)
}

@JvmField
val EMPTY_ROOM = Room()
fun DataCenter.room(): Room {
    return get("data_room", EMPTY_ROOM)
}

/** True when the center holds a room with an id. */
fun DataCenter.isRoomValid(): Boolean {
    // A missing room or an id of 0 or below gives false, e.g. an id of 0 becomes 0 > 0, which is
    // false.
    return (get<Room>("data_room", null)?.id ?: 0L) > 0L
}

fun vsCompatRoom(center: DataCenter): ValvoDorInfo {
    // error throws IllegalStateException when neither a room nor an episode is stored.
    return center.vsCompatRoomSafety() ?: error("got vs compat room failed")
}

// Returns the cached compat room, rebuilding and storing it when the room or episode in the center differs.
fun DataCenter.vsCompatRoomSafety(): ValvoDorInfo? {
    var currentCompat = get<ValvoDorInfo>("data_vs_compat_room",null)
    if (currentCompat == null) {
        // A stored room takes precedence; the episode is used only when no room is stored.
        val newCompatRoom = get<Room>("data_room",null)?.let { VsLiveRoom(it) }
            ?:get<Episode>("data_vs_episode_data",null)?.let { VsEpisodeRoom(it) }

        if (newCompatRoom != null) {
            put("data_vs_compat_room",newCompatRoom)
            return newCompatRoom
        }
        return null
    } else {

        val room = get<Room>("data_room",null)
        // The room is checked first, and the episode branch is only tried when this room check
        // does not rebuild.
        if (room != null && currentCompat != room) {
            currentCompat = VsLiveRoom(room)
            put("data_vs_compat_room",currentCompat)
        } else {
            val episode = get<Episode>("data_vs_episode_data",null)
            if (episode != null && currentCompat != episode) {
                currentCompat = VsEpisodeRoom(episode)
                put("data_vs_compat_room",currentCompat)
            }
        }
        return currentCompat
    }

}

/**
 * Makes this room's data center the one the live events read their room parameters from: its room
 * ("data_room") becomes the data of the event tracker's Room filter (made when there is none),
 * with room_id and anchor_id.
 */
fun attach(dataCenter: DataCenter?) {
    // Returns without touching the tracker if the center is null or holds no room.
    val room = dataCenter?.get<Room>("data_room") ?: return
    val tracker = EventTracker.getInstance()
    // The filter is created once and then reused, so each later attach overwrites its data and
    // both ids.
    val filter = tracker.getFilter(Room::class.java) ?: BaseFiller<Room>().also {
        tracker.putFilter(Room::class.java, it)
    }
    filter.setData(room)
    // Ids are stored as decimal strings, e.g. an id of 123 becomes "123".
    filter.put("room_id", room.id.toString())
    filter.put("anchor_id", room.ownerUserId.toString())
}
