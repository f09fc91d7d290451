package app.live.vs.settings

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils

object VsHighlightSettings {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  /**
   * Read once when the object initialises; later setting changes are not picked up until the
   * process restarts.
   */
  @JvmField
  val highlightBubbleType: Int = (LiveUtils.getSetting(
      LiveSettingKeys.VS_HIGHLIGHT_BUBBLE, "LiveSettingKeys.VS_HIGHLIGHT_BUBBLE",
      "LiveSettingKeys.VS_HIGHLIGHT_BUBBLE.value") as Number).toInt()

  /**
   * Bubble types 3 and 4 pick a random highlight away from the playhead; 1 and 2 take the next
   * one after it.
   */
  fun isRandomMode(): Boolean = highlightBubbleType == 3 || highlightBubbleType == 4
}
