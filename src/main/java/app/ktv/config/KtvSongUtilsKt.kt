/*
 * Builds the tag labels shown for KTV songs, reads a song's cold-start source, and finds the
 * current room and whether the user is its anchor. Room and anchor lookups try the live room view
 * model first and then the KTV main scene view model. Functions that call PatchProxy first return
 * the redirected result whenever it reports support. Extension properties convert between seconds
 * and milliseconds.
 */
package app.ktv.config

import app.common.util.ResUtil
import app.ktv.conflict.KtvFeatures
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.main.scene.KtvMainSceneViewModel

fun buildSongTagsFromItem(song: AccompanimentSong): List<String> {
  val result = PatchProxy.proxy(arrayOf(song), null, changeQuickRedirect, true,
          74313)
  if (result.isSupported) {
    return result.result as List<String>
  }
  // Delegates to the song detail, so a missing detail yields no tags.
  return buildSongTags(song.songDetail)
}

fun buildSongTags(song: SongInfo?): List<String> {
  val result = PatchProxy.proxy(arrayOf(song), null, changeQuickRedirect, true,
          74315)
  if (result.isSupported) {
    return result.result as List<String>
  }
  if (song == null) return emptyList()

  // Tags keep a fixed order of original, score, effect; a song with a full-track URL and a MIDI
  // URL but no "effect" tag gets two labels.
  return ArrayList<String>().apply {
    val fullTrack = song.fullTrack?.url
    if (!fullTrack.isNullOrEmpty()) {
      add(ResUtil.getString(R.string.garvinia_ktv_sing_original))
    }

    val midi = song.midiUrl
    if (!midi.isNullOrEmpty()) {
      add(ResUtil.getString(R.string.garvinia_ktv_score))
    }

    // The effect label needs both the feature switch and an "effect" entry in the song's own tags.
    if (KtvFeatures.isAtmosphereEnabled
      && song.tags.contains("effect")
    ) {
      add(ResUtil.getString(R.string.garvinia_ktv_effect))
    }
  }
}

/**
 * 从歌曲信息提取冷启动歌曲来源。
 */
fun getColdStartSongSource(song: SongInfo): String {
  val result = PatchProxy.proxy(arrayOf(song), null, changeQuickRedirect, true,
          74310)
  if (result.isSupported) {
    return result.result as String
  }
  // Missing extras or a missing key give an empty string.
  return song.extras?.get("cold_start_song_source").orEmpty()
}

/**
 * 读取当前直播间信息。
 */
fun getCurrentRoom(): Room {
  val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true,
          74312)
  if (result.isSupported) {
    return result.result as Room
  }
  val liveViewModel = LiveRoomViewModel.getOrCreate()
  val room = liveViewModel
    ?.getCurrentRoom()
    ?.value as Room?

  if (liveViewModel != null && room != null) {
    return room
  }

  return KtvMainSceneViewModel.getInstance()?.room?.value ?: Room()
}

/**
 * Whether the current user is the room's anchor: the live room's value, else the KTV main
 * scene's; false while neither knows.
 */
fun isAnchor(): Boolean {
  val liveViewModel = LiveRoomViewModel.getOrCreate()
  val liveAnchor = liveViewModel?.isAnchor2?.value
  // A false value from the live room is returned as it is; only null falls through.
  if (liveAnchor != null) {
    return liveAnchor == true
  }
  return KtvMainSceneViewModel.getInstance()?.isAnchor?.value == true
}

private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 秒转毫秒。
 */
val Long.millis: Long
  get() {
    return this * 1000
  }

/**
 * 秒转毫秒。
 */
val Float.millis: Long
  get() {
    // toLong drops the fraction, so 0.0015f gives 1 rather than 2.
    return (this * 1000f).toLong()
  }

/**
 * 毫秒转秒。
 */
val Long.seconds: Float
  get() {
    // 1500 becomes 1.5f.
    return this / 1000f
  }

/** The tags shown on a song row: the same tags in the song list and in search results. */
fun AccompanimentSong.getTags(isSearch: Boolean): List<String> = buildSongTagsFromItem(this)
