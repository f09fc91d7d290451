/*
 * Holds one song-rank record that Gson decodes from an SEI payload, with each wire name fixed by
 * SerializedName. The mutable score, indexes and ready fields have no explicit wire name and start
 * empty or false.
 */
package app.ktv.sei

import com.bytedance.android.live.base.model.user.User
import com.google.gson.annotations.SerializedName

public class KtvSongRankModel(
      @SerializedName("hot")
      @JvmField
      val hot: Long,
      @SerializedName("rank")
      @JvmField
      val rank: Long,
      @SerializedName("rank_type")
      @JvmField
      val rankType: Int,
      @SerializedName("user")
      @JvmField
      val user: User?,
      @SerializedName("song_id")
      @JvmField
      val songId: Long,
      @SerializedName("song_title")
      @JvmField
      val songTitle: String?,
      @SerializedName("contributor_count")
      @JvmField
      val contributorCount: Long,
      @SerializedName("start_time")
      @JvmField
      val startTime: Long
) : SeiModel {
   var score: Float = 0.0F
   var indexes: MutableList<Int> = ArrayList()
   var ready: Boolean = false

   /** Whether tapping the publish-video guide first tells the singer that the song pauses (SEI show_pause_tip). */
   @SerializedName("show_pause_tip")
   var showPauseTip: Boolean = false

   /**
    * Fills zeros, a null user and an empty title, so Gson has a no-argument constructor to build
    * instances with before it sets fields.
    */
   constructor() : this(0L, 0L, 0, null, 0L, "", 0L, 0L)
}
