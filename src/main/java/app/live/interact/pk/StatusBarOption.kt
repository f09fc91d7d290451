package app.live.interact.pk

/**
 * 顶部状态栏（时尚藕的空间）选项
 * @property needMovePlayer4StatusBar 是否需要为顶部状态栏挪动视频
 * @property distance 顶部状态栏距离视频顶部的距离
 */
data class StatusBarOption(
    val needMovePlayer4StatusBar: Boolean,
    val distance: Int
) {
  /**
   * 获取顶部状态栏距离视频顶部的距离
   * @param videoHasTransferY 视频是否需要挪动位置
   * @return 顶部状态栏距离视频顶部的距离
   */
  fun resolveDistance(videoHasTransferY: Boolean): Int {
    // The distance applies only when the video has been moved and this option asks for it;
    // otherwise it is 0.
    return if (videoHasTransferY && needMovePlayer4StatusBar) {
      distance
    } else {
      0
    }
  }
}
