/*
 * Helpers for the karaoke feature: they compare songs and their ordering users, check song
 * ownership against the current user from ServiceLocator's IUserService, report broken song
 * metadata and format dp sizes, unit-scaled counts and countdowns. The only shared state is the
 * reported-id set, which checkInfoAndReport reads before its checks and fills as they fail.
 */
package app.ktv.config

import android.content.res.Resources
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.R
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Returns true when the song has no ordering user, or when that user's id differs from the current
 * user's.
 */
fun isNotOwnSong(musicPanel: AccompanimentSong): Boolean {
    val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
    val owner = musicPanel.songDetail.orderInfo?.userInfo
    return !(owner != null && currentUserId == owner.userId)
}

@JvmField
val DENSITY: Float = Resources.getSystem().displayMetrics.density

// Ids of songs whose broken info has already been reported
val reportedSongIds: MutableSet<Long> by lazy(LazyThreadSafetyMode.NONE) { LinkedHashSet<Long>() }

/**
 * Once an id is in the set, later calls for it return at once, so a song is checked in one call
 * only, though that call can send several error codes.
 */
fun checkInfoAndReport(songInfo: SongInfo) {
    if (reportedSongIds.contains(songInfo.id)) {
        return
    }
    // A null track makes this comparison false, so SONG_FILE_MISSING needs both tracks present
    // with empty urls.
    if (songInfo.fullTrack?.isUrlEmpty() == true && songInfo.accompanimentTrack?.isUrlEmpty() == true) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.SONG_FILE_MISSING)
    }
    if (songInfo.lyricUrlList.isNullOrEmpty()) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.LYRICS_FILE_MUSSING)
    }
    if (songInfo.duration <= 0L) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.INVALID_DURATION)
    }
    if (songInfo.id <= 0L) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.INVALID_ID)
    }
    if (songInfo.title.isNullOrEmpty()) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.INVALID_TITLE)
    }
    // A null track counts as valid here, so INVALID_AUDIO_ID is sent only when both tracks exist
    // and both audio ids are zero or negative.
    val fullTrackInvalid = songInfo.fullTrack.let { it != null && it.audioId <= 0L }
    val accompanimentTrackInvalid = songInfo.accompanimentTrack.let { it != null && it.audioId <= 0L }
    if (fullTrackInvalid && accompanimentTrackInvalid) {
        reportedSongIds.add(songInfo.id)
        KtvStatsReporter.instance.reportMusicInfo(songInfo, SongErrorCode.INVALID_AUDIO_ID)
    }
}

/**
 * Adds half a pixel without truncating; dpToPx truncates the same sum, e.g. 10 dp at density 2.75
 * gives 27.5 + 0.5 = 28.
 */
fun dpToPxFloat(f: Float): Float {
    return f * DENSITY + 0.5f
}

fun dpToPx(f: Float): Int {
    return (f * DENSITY + 0.5f).toInt()
}

/**
 * For example, 12345 with unit 1000 and suffix k is neither below the unit nor exact, so 12.345 is
 * rounded down to 12.3k, while 5000 gives 5k.
 */
fun formatWithUnit(value: Int, unit: Int, strFormat: String, maxFractionDigits: Int = 1): String {
    if (unit < 0) {
        throw NumberFormatException("the unit cannot be negative")
    }
    // Values below the unit, including every negative value, come back without the suffix.
    if (value < unit) {
        return value.toString()
    }
    if (value % unit == 0) {
        return "${value / unit}$strFormat"
    }
    val formatter = DecimalFormat.getInstance()
    formatter.roundingMode = RoundingMode.DOWN
    formatter.maximumFractionDigits = maxFractionDigits
    formatter.isGroupingUsed = false
    return formatter.format(value.toDouble() / unit) + strFormat
}

/**
 * Splits seconds into zero-padded minute and second texts, e.g. 125 gives 02 and 05; minutes are
 * not capped, so 6000 gives 100 and 00.
 */
fun formatCountdown(seconds: Long): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    val minuteText = if (minutes >= 10) minutes.toString() else "0$minutes"
    val secondText = if (remainingSeconds >= 10) remainingSeconds.toString() else "0$remainingSeconds"
    return ResUtil.getFormattedString(R.string.garvinia_ktv_challenge_countdown_text, minuteText, secondText)
}

fun containSameMusic(list: List<AccompanimentSong>, musicPanel: AccompanimentSong): Boolean {
    for (song in list) {
        if (song.songDetail.id == musicPanel.songDetail.id) {
            return true
        }
    }
    return false
}

/**
 * Like containSameMusic but also needs equal ordering user ids; two songs that both lack an owner
 * count as a match.
 */
fun containSelfSameMusic(list: List<AccompanimentSong>, musicPanel: AccompanimentSong): Boolean {
    for (song in list) {
        val songDetail = song.songDetail
        if (songDetail.id == musicPanel.songDetail.id) {
            val ownerId: Long? = songDetail.orderInfo?.userInfo?.userId
            val otherOwnerId: Long? = musicPanel.songDetail.orderInfo?.userInfo?.userId
            if (ownerId == otherOwnerId) {
                return true
            }
        }
    }
    return false
}

fun isCurrentUserSinger(songInfo: SongInfo): Boolean {
    val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
    // A missing owner maps to -1, so the result is false unless the current user id is itself -1.
    return currentUserId == (songInfo.orderInfo?.userInfo?.userId ?: -1L)
}

fun isOwnSong(songInfo: SongInfo): Boolean {
    val owner = songInfo.orderInfo?.userInfo
    return owner != null && owner.userId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
}

fun matchesSongAndSinger(songInfo: SongInfo, songId: Long, ownerId: Long): Boolean {
    if (songInfo.id != songId) {
        return false
    }
    val owner = songInfo.orderInfo?.userInfo
    return owner != null && owner.userId == ownerId
}

fun isSameMusicAndSinger(songInfo: SongInfo, songInfo2: SongInfo?): Boolean {
    if (songInfo2 == null || songInfo.id != songInfo2.id) {
        return false
    }
    val ownerId: Long? = songInfo.orderInfo?.userInfo?.userId
    val otherOwnerId: Long? = songInfo2.orderInfo?.userInfo?.userId
    return ownerId == otherOwnerId
}

/**
 * Compares the first id with the third and the second with the fourth; two nulls compare equal.
 */
fun isSameIdPair(l: Long?, l2: Long?, l3: Long?, l4: Long?): Boolean {
    return l == l3 && l2 == l4
}

fun isSytaToEnabled(): Boolean {
    val list = IInteractService.sytaToSettings.value ?: return false
    // Setting with key 56 switches the feature on when its value is 1
    val setting = list.firstOrNull { it.key == 56 }
    return setting != null && setting.value == 1
}

/**
 * Needs a nonzero id plus at least one source: a full track, an accompaniment track or a non-empty
 * song url.
 */
fun isPlayable(songInfo: SongInfo): Boolean {
    return songInfo.id != 0L && (songInfo.fullTrack != null || songInfo.accompanimentTrack != null || !songInfo.songUrl.isNullOrEmpty())
}
