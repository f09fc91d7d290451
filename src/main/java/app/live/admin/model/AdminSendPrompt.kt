/*
 * Holds one admin-sent prompt as parsed by Gson: its text, creation time and duration. Gson fills
 * the fields by their serialized names, and createTime accepts either the createtime or the
 * create_time key. equals, hashCode and toString each first let a Robust patch answer, and
 * otherwise compare, hash and print the same three fields.
 */
package app.live.admin.model

import com.google.gson.annotations.SerializedName

/**
 * 管理员发送的提示
 *
 */
class AdminSendPrompt {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  /**
   * 内容
   */
  @JvmField
  @SerializedName("content")
  var content: String? = null

  /**
   * 生成时间
   */
  @JvmField
  @SerializedName(value = "createtime", alternate = ["create_time"])
  var createTime: Long = 0

  /**
   * 时长
   */
  @JvmField
  @SerializedName("duration")
  var duration = 0

  override fun equals(other: Any?): Boolean {
    // If a Robust patch supports this call, its result is returned instead of the field comparison
    // below.
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 34233)
    return if (patch.isSupported) {
      (patch.result as Boolean)
    } else {
      if (this === other) return true
      if (other == null || other !is AdminSendPrompt) return false
      content == other.content && createTime == other.createTime && duration == other.duration
    }
  }

  override fun hashCode(): Int {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34232)
    return if (patch.isSupported) {
      (patch.result as Int)
    } else {
      // A null content hashes to 0 through Kotlin's nullable hashCode, so two prompts with null
      // content still hash alike.
      var result = content.hashCode()
      result = 31 * result + createTime.hashCode()
      result = 31 * result + duration
      result
    }
  }

  override fun toString(): String {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34236)
    return if (patch.isSupported) {
      (patch.result as String)
    } else {
      "AdminSendPrompt(" +
          "content=" + content +
          ", createTime=" + createTime +
          ", duration=" + duration +
          ")"
    }
  }
}
