/*
 * Builds the JSON payloads for song order, score, lyrics, play-state and play-control messages:
 * one mapper from SeiConfig plus factory functions that each write a cmd value and their own
 * fields. Most builders copy fixed or given values. lyricsSeiMessage is the one that computes: it
 * picks up to three lyric rows around the playback position, gives each a duration, and hands the
 * result to lyricsMessage to serialize. Optional values are usually omitted when null, while
 * orderMessage substitutes 0 or empty strings. The functions keep no state of their own between
 * calls.
 */
package app.ktv.sei

import app.ktv.config.floatToMillis
import app.ktv.config.millisToFloat
import app.ktv.lyrics.LyricsLine
import app.live.message.SongInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps SeiConfig to JSONObject
 * @receiver SeiConfig: The source config object
 * @return JSONObject: The generated JSON object
 */
fun SeiConfig.configToJson() = JSONObject().apply {
    // Each property is written only when non-null, so an unset field produces no key at all rather
    // than a JSON null. Keys are snake_case apart from playTime, which keeps camel case like the
    // key lyricsMessage writes.
    this@configToJson.id?.let {
        put("id", it)
    }
    this@configToJson.start?.let {
        put("start", it)
    }
    this@configToJson.anchorId?.let {
        put("anchor_id", it)
    }
    this@configToJson.scene?.let {
        put("scene", it)
    }
    this@configToJson.mode?.let {
        put("mode", it)
    }
    this@configToJson.cmd?.let {
        put("cmd", it)
    }
    this@configToJson.duration?.let {
        put("duration", it)
    }
    this@configToJson.playFlag?.let {
        put("play_flag", it)
    }
    this@configToJson.playTime?.let {
        put("playTime", it)
    }
    this@configToJson.lyricUrl?.let {
        put("lyric_url", it)
    }
    this@configToJson.musicPlayStatus?.let {
        put("music_play_status", it)
    }
    this@configToJson.lyricsType?.let {
        put("lyrics_type", it)
    }
    this@configToJson.lyricsOffset?.let {
        put("lyrics_offset", it)
    }
    this@configToJson.senderUserId?.let {
        put("sender_user_id", it)
    }
    this@configToJson.coverUrl?.let {
        put("cover_url", it)
    }
    this@configToJson.showScore?.let {
        put("show_score", it)
    }
}

/**
 * Creates JSONObject for force hide message
 * @param forceHide: Whether to force hide
 */
fun forceHideMessage(forceHide: Boolean): JSONObject {
    // Writes the fixed cmd value 7 together with the flag; no id is included.
    return JSONObject()
        .put("cmd", 7)
        .put("force_hide", forceHide)
}

/**
 * Creates JSONObject for order message
 */
fun orderMessage(state: Int, songInfo: SongInfo?, roomOwnerId: Long): JSONObject {
    // Every order field falls back to 0 or an empty string when songInfo or any link in its chain
    // is null, so all keys are always present.
    val json = JSONObject().put("cmd", 1)
    val orderInfoJson = JSONObject()
        .put("user_id", (songInfo?.orderInfo?.userInfo?.userId ?: 0L))
        .put("anchor_id", roomOwnerId)
        .put("song_title", (songInfo?.title ?: ""))
        .put("nickname", (songInfo?.orderInfo?.userInfo?.nickname ?: ""))
        .put("avatar_thumb", JSONObject().also {
            // Only the first avatar URL is sent, wrapped in a one-element url_list. With no URL,
            // avatar_thumb is still written as an empty object.
            songInfo?.orderInfo?.userInfo?.avatarThumb?.getUrls()?.firstOrNull()?.let { url ->
                it.put(
                    "url_list",
                    JSONArray().put(url)
                )
            }
        })
    return json
        .put("id", (songInfo?.id ?: 0L))
        .put("state", state)
        .put("order_info", orderInfoJson)
}

/**
 * Creates JSONObject for score message
 */
fun scoreMessage(
    cmd: Int,
    score: Float,
    row: Int? = null,
    showScore: Boolean? = true
): JSONObject {
    val json = JSONObject()
    json.put("cmd", cmd)
    // JSONObject.put with a null value removes the key instead of storing null, so a null row or
    // showScore leaves that field out.
    json.put("row", row)
    json.put("score", score)
    json.put("show_score", showScore)
    return json
}

/**
 * Creates JSONObject for lyrics message
 */
fun lyricsMessage(
    cmd: Int,
    lyricsType: Int?,
    row1: Int?, duration1: Float?, lyrics1: String?,
    row2: Int?, duration2: Float?, lyrics2: String?,
    row3: Int?, duration3: Float?, lyrics3: String?,
    playTime: Float?,
    id: Long?,
    duration: Float?,
    lyricsOffset: Float?,
    showScore: Boolean?
): JSONObject {
    val json = JSONObject().put("cmd", cmd)
    lyricsType?.let {
        json.put("lyrics_type", it)
    }
    val lyricsInfo = JSONArray()
    // An entry is added only when its row number is non-null. Its lyrics and duration are put as
    // given, so a null lyric or duration drops just that key from the entry.
    row1?.let {
        lyricsInfo.put(
            JSONObject().put("row", it).put("lyrics", lyrics1).put("duration", duration1)
        )
    }
    row2?.let {
        lyricsInfo.put(
            JSONObject().put("row", it).put("lyrics", lyrics2).put("duration", duration2)
        )
    }
    row3?.let {
        lyricsInfo.put(
            JSONObject().put("row", it).put("lyrics", lyrics3).put("duration", duration3)
        )
    }
    // When no row was given, lyrics_info is left out rather than sent as an empty array.
    if (lyricsInfo.length() > 0) {
        json.put("lyrics_info", lyricsInfo)
    }
    playTime?.let {
        json.put("playTime", it)
    }
    id?.let {
        json.put("id", it)
    }
    duration?.let {
        json.put("duration", it)
    }
    lyricsOffset?.let {
        json.put("lyrics_offset", it)
    }
    showScore?.let {
        json.put("show_score", it)
    }
    return json
}

/**
 * Creates JSONObject for play state message
 */
fun playStateMessage(play: Boolean, id: Long): JSONObject {
    // Play maps to cmd 1 and anything else to cmd 2.
    return JSONObject()
        .put("cmd", (if (play) 1 else 2))
        .put("id", id)
}

/**
 * Creates JSONObject for lyrics SEI message
 */
fun lyricsSeiMessage(
    cmd: Int,
    playTimeMs: Long,
    lyricsList: List<LyricsLine>?,
    songInfo: SongInfo,
    showScore: Boolean?,
    duration: Float? = null
): JSONObject {
    val lyricsType = songInfo.lyricType
    val id = songInfo.id
    // An explicit duration argument overrides the song's own duration.
    val songDuration = duration ?: songInfo.duration.toFloat()
    val lyricsOffset = songInfo.previewStartTime.toFloat()
    // playTime is the raw position converted with millisToFloat, without the preview offset that
    // the row search below adds.
    val playTime = millisToFloat(playTimeMs)
    var row1: Int? = null
    var row2: Int? = null
    var row3: Int? = null
    var duration1: Float? = null
    var duration2: Float? = null
    var duration3: Float? = null
    var lyrics1: String? = null
    var lyrics2: String? = null
    var lyrics3: String? = null
    // Picks the line being played and up to two following lines
    lyricsList?.also {
        // The row search compares lyric start times against the preview start offset, converted
        // back to milliseconds, plus the elapsed play time.
        val currentPlayTime = floatToMillis(lyricsOffset) + playTimeMs
        // An empty list matches neither branch, so all rows stay null and lyricsMessage omits
        // lyrics_info.
        when {
            // A single line is always row 0 with the 1000F fallback duration, whatever the play
            // time.
            lyricsList.size == 1 -> {
                row1 = 0
                duration1 = 1000F
                lyrics1 = lyricsList[0].translatedText
            }

            lyricsList.size > 1 -> {
                val listSize = lyricsList.size
                for (i in 0 until listSize) {
                    if (currentPlayTime <= lyricsList[i].timeMs) {
                        row1 = if (i == 0) i else i - 1
                        lyrics1 = lyricsList[row1!!].translatedText
                        // A row's duration is the gap to the next line's start in seconds; a row
                        // with no following line gets 1000F instead.
                        duration1 = if (lyricsList.size > row1!! + 1) {
                            (lyricsList[row1!! + 1].timeMs - lyricsList[row1!!].timeMs) / 1000F
                        } else {
                            1000F
                        }
                        when {
                            lyricsList.size > row1!! + 1 -> {
                                row2 = row1!! + 1
                                lyrics2 = lyricsList[row2!!].translatedText
                                duration2 = if (lyricsList.size > row2!! + 1) {
                                    (lyricsList[row2!! + 1].timeMs - lyricsList[row2!!].timeMs) / 1000F
                                } else {
                                    1000F
                                }
                            }

                            else -> {
                                row2 = null
                                duration2 = null
                                lyrics2 = null
                            }
                        }
                        when {
                            lyricsList.size > row1!! + 2 -> {
                                row3 = row1!! + 2
                                lyrics3 = lyricsList[row3!!].translatedText
                                duration3 = if (lyricsList.size > row3!! + 1) {
                                    (lyricsList[row3!! + 1].timeMs - lyricsList[row3!!].timeMs) / 1000F
                                } else {
                                    1000F
                                }
                            }

                            else -> {
                                row3 = null
                                duration3 = null
                                lyrics3 = null
                            }
                        }
                        // Leaves the lambda after the first match so later iterations cannot
                        // overwrite the chosen rows.
                        return@also
                    }
                    // Reached only when every line starts before the position: the last line
                    // becomes row1 with 1000F, and row2 and row3 stay null.
                    if (i == lyricsList.size - 1) {
                        row1 = i
                        duration1 = 1000F
                        lyrics1 = lyricsList[row1!!].translatedText
                    }
                }
            }
        }
    }
    // The cap counts the characters of all three picked lines. When the total reaches the
    // configured LIVE_KTV_LYRICS_MAX_LENGTH value, only the third line's text is blanked to an
    // empty string, while its row and duration are still sent. Example: lengths 10, 12 and 8
    // against a limit of 30 blank lyrics3.
    val lyricsLength = (lyrics1?.length ?: 0) + (lyrics2?.length ?: 0) + (lyrics3?.length ?: 0)
    val maxLength = LiveConfigSettingKeys.LIVE_KTV_LYRICS_MAX_LENGTH.value
    return lyricsMessage(
        cmd,
        lyricsType,
        row1, duration1, lyrics1,
        row2, duration2, lyrics2,
        row3, duration3, if (lyricsLength >= maxLength) "" else lyrics3,
        playTime,
        id,
        songDuration,
        lyricsOffset,
        showScore
    )
}

/**
 * Creates JSONObject for play control message
 */
fun playControlMessage(play: Boolean, id: Long): JSONObject {
    // Play maps to cmd 4 and anything else to cmd 5, sent with the given id.
    return JSONObject()
        .put("cmd", (if (play) 4 else 5))
        .put("id", id)
}

/**
 * Creates JSONObject for generic command message
 */
fun commandMessage(cmd: Int, id: Long): JSONObject {
    // Same shape as playStateMessage and playControlMessage, but the caller chooses the cmd value.
    return JSONObject()
        .put("cmd", cmd)
        .put("id", id)
}
