package com.bytedance.android.livesdk.live.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The announcement setting page's tip: its text and the link that shows an example.
 */
@Keep
class AnnounceExplainInfo(
  @SerializedName("url")
  val url: String = "",
  @SerializedName("text")
  val text: String = ""
)
