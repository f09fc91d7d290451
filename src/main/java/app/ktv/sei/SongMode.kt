/*
 * Names the two song modes; the constants carry no data or behavior.
 */
package app.ktv.sei

public enum class SongMode {
   NORMAL,
   PREVIEW_SONG
}
