/*
 * Describes a full KTV SEI payload whose fields map to JSON keys through Gson annotations: scene,
 * lyrics details, playback timing, song and order info, and sender. Two helpers classify the
 * payload by comparing its lyrics-type and scene fields against the codes in the companion object.
 */
package app.ktv.sei

import com.google.gson.annotations.SerializedName

data class KtvSeiModelCompat(
  @SerializedName("anchor_id")
  val anchorId: Long = 0L,
  @SerializedName("cmd")
  val cmd: Int = 0,
  @SerializedName("scene")
  val scene: Int = SCENE_INVALID,
  @SerializedName("lyrics_type")
  val lyricsType: Int = 0,
  @SerializedName("lyrics_info")
  val lyricsInfo: List<SeiLyricsInfo>? = null,
  @SerializedName("playTime")
  val playTime: Float = 0f,
  @SerializedName("id")
  val id: Long = 0L,
  @SerializedName("duration")
  val duration: Float = 0f,
  @SerializedName("lyrics_offset")
  val lyricsOffset: Float = 0f,
  @SerializedName("show_score")
  val showScore: Boolean = false,
  @SerializedName("mode")
  val mode: Int = -1,
  @SerializedName("cover_url")
  val coverUrl: String = "",
  @SerializedName("force_hide")
  val forceHide: Boolean = false,
  @SerializedName("sender_user_id")
  val senderUserID: Long = 0L,
  @SerializedName("state")
  val state: Int = 0,
  @SerializedName("order_info")
  val orderInfo: OrderSongSeiModel? = null,
  @SerializedName("play_flag")
  val playFlag: Int = 0,
  @SerializedName("start")
  val start: Float = 0f,
  @SerializedName("music_play_status")
  val musicPlayStatus: Int = 0,
  @SerializedName("lyric_url")
  val lyricsUrl: String? = null,
  @SerializedName("song_type")
  val songType: Int = 0,
  @SerializedName("sync_index")
  val sync_index: Int = -2
) : SeiModel {

  /**
   * True only for lyrics type 2 or 3; the default 0 and any other code count as no lyrics.
   */
  fun hasLyrics() = lyricsType == LYRICS_TYPE_NET || lyricsType == LYRICS_TYPE_LOCAL

  /**
   * True only when scene equals 1; the default SCENE_INVALID (0) makes it false.
   */
  fun isMainScene() = scene == SCENE_MAIN

  companion object {
    const val LYRICS_TYPE_NET = 2
    const val LYRICS_TYPE_LOCAL = 3
    const val SCENE_MAIN = 1
    /**
     * Default for scene, so a payload built without a scene is never the main scene.
     */
    const val SCENE_INVALID = 0
  }
}
