/*
 * Groups one instruction title header with its ordered list of image entries.
 */
package com.bytedance.android.livesdk.live.model

import androidx.annotation.Keep

@Keep
class AnnouncementInstructionInfo(
  val header: AnnouncementInstructionTitle,
  val list: List<AnnouncementInstructionImage>
);
