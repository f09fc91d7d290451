package app.player.option.layout

/**
 * 播放器布局描述符
 *
 * @param playerWidth 播放器宽度
 * @param playerHeight 播放器高度
 * @param coreLeftMargin 核心区域，左边距
 * @param coreTopMargin 核心区域，上边距
 * @param coreWidth 核心区域，宽度
 * @param coreHeight 核心区域，高度
 */
internal data class PlayerLayoutDescriptor(
    val playerWidth: Int,
    val playerHeight: Int,
    val coreLeftMargin: Int,
    val coreTopMargin: Int,
    val coreWidth: Int,
    val coreHeight: Int
) {
  /**
   * This empty companion object lets extension functions be declared on PlayerLayoutDescriptor
   * itself.
   */
  companion object
}
