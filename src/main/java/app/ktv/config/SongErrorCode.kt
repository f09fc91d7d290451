/*
 * Pairs each song validation failure with a numeric code from 1 to 6 and a message describing the
 * failed check.
 */
package app.ktv.config

enum class SongErrorCode(val errorCode: Int, val errorMsg: String) {
    SONG_FILE_MISSING(1, "both full track and accompaniment track are empty"),
    LYRICS_FILE_MUSSING(2, "lyrics url list is empty"),
    INVALID_DURATION(3, "duration is illegal"),
    INVALID_ID(4, "id is illegal"),
    INVALID_TITLE(5, "title is empty"),
    INVALID_AUDIO_ID(6, "audio id is illegal"),
}
