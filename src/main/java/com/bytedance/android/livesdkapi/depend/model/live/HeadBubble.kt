/*
 * Decodes a protobuf message for a bubble: a type code, rotating tip strings, an icon, a roll
 * delay and a coupon id, with unknown tags skipped. hasRollTipShown has no wire tag and no
 * SerializedName, starts false and is left for callers to set as display state.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

@Keep
public class HeadBubble : ProtoMessage {

  @SerializedName("type")
  public var type: Int = 0

  @SerializedName("roll_tips")
  public var rollTips: MutableList<String> = ArrayList()

  @SerializedName("icon")
  public var icon : ImageModel? = null

  @SerializedName("roll_after_ms")
  public var rollAfterMs :Long = 0

  @SerializedName("coupon_mate_id")
  public var couponMateId :Long = 0

  var hasRollTipShown: Boolean = false // 该气泡是否轮播过文案

  constructor()

  constructor(reader: ProtoReader2) : this() {
    val token = reader.beginMessage()
    while (true) {
      val nextTag = reader.nextTag()
      if (nextTag == -1) break
      when (nextTag) {
        1 -> {
          type = ProtoHelper.readInt32(reader)
        }

        2 -> {
          // Each tag-2 entry is appended, so repeated fields build the list in the order they
          // arrive, and an absent tag leaves it empty.
          rollTips.add(ProtoHelper.readString(reader))
        }

        3 -> {
          icon = _ImageModel_ProtoDecoder.decodeStatic(reader)
        }

        4 -> {
          // The delay is read as a 32-bit int and then widened, so the largest value is 2147483647
          // ms even though the field is a Long.
          rollAfterMs = ProtoHelper.readInt32(reader).toLong()
        }

        5 -> {
          // The coupon id is read as a full 64-bit value, unlike the delay above.
          couponMateId = ProtoHelper.readInt64(reader)
        }

        else -> {
          ProtoHelper.skipField(reader)
        }
      }
    }
    reader.endMessage(token)
    if (rollTips == null) {
      rollTips = ArrayList()
    }
  }

  companion object {
    const val TYPE_UNKNOWN = 0
    const val TYPE_TREASURE_BOX = 1
    const val TYPE_QC_RED_PACKET = 3
  }
}
