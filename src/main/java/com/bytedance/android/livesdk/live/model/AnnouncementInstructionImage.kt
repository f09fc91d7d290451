/*
 * Immutable holder for an instruction image entry: title, content, width and height.
 */
package com.bytedance.android.livesdk.live.model

import androidx.annotation.Keep

@Keep
class AnnouncementInstructionImage(
  val title: String,
  val content: String,
  val width: Int,
  val height: Int
);
