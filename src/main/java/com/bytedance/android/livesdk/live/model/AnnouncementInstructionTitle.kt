/*
 * Wraps the single content string used as an instruction header.
 */
package com.bytedance.android.livesdk.live.model

import androidx.annotation.Keep

@Keep
class AnnouncementInstructionTitle(
  val content: String
)
