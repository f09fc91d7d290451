/*
 * Gson-mapped SEI payload carrying anchor id, command, row and score, each zero when unset.
 */
package app.ktv.sei

import com.google.gson.annotations.SerializedName

data class KtvMidiSeiModel(
  @SerializedName("anchor_id")
  val anchorId: Long = 0,
  @SerializedName("cmd")
  val cmd: Int = 0,
  @SerializedName("row")
  val row: Int = 0,
  @SerializedName("score")
  val score: Float = 0f
) : SeiModel
