/*
 * Extra block for a prompts list response, read by Gson, holding a duration and a text limit. Two
 * instances are equal when both numbers match, and hashCode and toString use the same two fields
 * after giving a Robust patch the first chance to answer.
 */
package app.live.admin.model

import com.google.gson.annotations.SerializedName

/**
 * 提示列表附加信息
 *
 */
class PromptsListExtra : com.bytedance.android.live.base.model.Extra() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  @JvmField
  @SerializedName("duration")
  var duration = 0

  @JvmField
  @SerializedName("text_limit")
  var textLimit = 0

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is PromptsListExtra) return false
      return duration == other.duration && textLimit == other.textLimit
  }

  override fun hashCode(): Int {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34239)
    return if (patch.isSupported) {
      (patch.result as Int)
    } else {
      // Combines the two ints as 31 * duration + textLimit, so duration 5 and textLimit 20 give
      // 175.
      var result = duration
      result = 31 * result + textLimit
      result
    }
  }

  override fun toString(): String {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34240)
    return if (patch.isSupported) {
      (patch.result as String)
    } else {
      "PromptsListExtra(" +
          "duration=" + duration +
          ", textLimit=" + textLimit +
          ")"
    }
  }
}
