package app.live.interact.pk

/**
 * PK进度条选项
 * @property transForPkBar 是否需要为PK进度条挪动视频
 * @property pkBarHeight PK进度条高度
 */
data class PkProgressBarOption(
  val transForPkBar: Boolean, // 是否需要为PK进度条挪动视频
  val pkBarHeight: Int?
)
