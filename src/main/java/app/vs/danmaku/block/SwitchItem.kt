/*
 * Holds one grid switch's type, label and red dot key, plus its click, style-change and optional
 * reset callbacks.
 */
package app.vs.danmaku.block

import app.live.config2.BarrageStyle

class SwitchItem(
  @JvmField val itemType: Int,
  @JvmField val description: String,
  @JvmField val reddotType: String,
  @JvmField val onClickListener: () -> Unit,
  @JvmField val onSettingChange: (BarrageStyle) -> Boolean,
  @JvmField val onReset: (() -> Unit)?,
)
