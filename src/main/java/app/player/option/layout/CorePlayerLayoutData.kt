/*
 * Turns a base player size and top margin into concrete player layout data, using the grid bounds
 * and optional crop info that SeiUtils reads from the stream sei. buildLayoutData first builds an
 * internal PlayerLayoutDescriptor (scaled player size plus where the core grid sits inside it),
 * then shifts the player so that region lands at topMargin and is centred horizontally on screen.
 */
package app.player.option.layout

import android.view.Gravity
import app.common.util.ScreenUtils2
import app.live.layout3.GridBounds
import app.live.layout3.SeiUtils

/**
 * 核心区域，播放器布局数据
 *
 * @param width 基础宽度（缩放之前的）
 * @param height 基础高度（缩放之前的）
 * @param topMargin 上边距
 */
data class CorePlayerLayoutData(
    val width: Int,
    val height: Int,
    val topMargin: Int,
) {

  /**
   * 构造播放器布局数据
   *
   * @param sei 流sei
   *
   * @return 播放器布局数据
   */
  fun buildLayoutData(sei: String): PlayerLayoutData? {
    // Yields null when the sei has no grids or a non-positive grid width or height, which makes
    // the method return null.
    val playerLayoutDescriptor = run {
      val liveCrop = SeiUtils.getLiveCrop(sei)
      val grids = SeiUtils.getGrids(sei) ?: return@run null
      val gridW = GridBounds.getWidth(grids)
      val gridH = GridBounds.getHeight(grids)
      if (gridW <= 0 || gridH <= 0) return@run null
      // With no crop, the player is scaled by 1/grid size; e.g. width 720, gridW 0.5 and grid left
      // 0.25 give playerWidth 1440, coreLeftMargin 360 and coreWidth 720.
      if (liveCrop == null) {
        // 按格子宽高缩放播放器
        val playerWidth = (width / gridW).toInt()
        val playerHeight = (height / gridH).toInt()
        PlayerLayoutDescriptor(
            playerWidth = playerWidth,
            playerHeight = playerHeight,
            coreLeftMargin = (GridBounds.getLeft(grids) * playerWidth).toInt(),
            coreTopMargin = (GridBounds.getTop(grids) * playerHeight).toInt(),
            coreWidth = (playerWidth * gridW).toInt(),
            coreHeight = (playerHeight * gridH).toInt()
        )
      } else {
        // 按裁剪区域与渲染宽高换算播放器大小
        val playerWidth = (width / gridW * liveCrop.cropW.toFloat() / liveCrop.strideW.toFloat()).toInt()
        // The crop size over stride ratio further scales the player, by cropH/strideH here.
        val playerHeight = (height / gridH * liveCrop.cropH.toFloat() / liveCrop.strideH.toFloat()).toInt()
        val playerWidthF = playerWidth.toFloat()
        val playerHeightF = playerHeight.toFloat()
        val cropOffsetX = (playerWidthF * liveCrop.cropX / liveCrop.cropW.toFloat()).toInt()
        val cropOffsetY = (playerHeightF * liveCrop.cropY / liveCrop.cropH.toFloat()).toInt()
        // strideW / cropW cancels that crop ratio, so renderWidth is about width/gridW; it is
        // truncated to an Int before becoming a Double.
        val renderWidth = (liveCrop.strideW * playerWidthF / liveCrop.cropW.toFloat()).toInt().toDouble()
        val renderHeight = (liveCrop.strideH * playerHeightF / liveCrop.cropH.toFloat()).toInt().toDouble()
        // Grid offsets are measured on the render size, plus the crop offset derived from
        // cropX/cropY.
        PlayerLayoutDescriptor(
            playerWidth = playerWidth,
            playerHeight = playerHeight,
            coreLeftMargin = (GridBounds.getLeft(grids) * renderWidth + cropOffsetX).toInt(),
            coreTopMargin = (GridBounds.getTop(grids) * renderHeight + cropOffsetY).toInt(),
            coreWidth = (renderWidth * gridW).toInt(),
            coreHeight = (renderHeight * gridH).toInt()
        )
      }
    }

    // Negative margins pull the player up and left; e.g. coreLeftMargin 360, screen 1080 and width
    // 720 give leftMargin -360 + 180 = -180.
    if (playerLayoutDescriptor != null) {
      // 核心区域对齐到topMargin，并在屏幕内水平居中
      return PlayerLayoutData(
          width = playerLayoutDescriptor.playerWidth,
          height = playerLayoutDescriptor.playerHeight,
          topMargin = topMargin - playerLayoutDescriptor.coreTopMargin,
          leftMargin = -playerLayoutDescriptor.coreLeftMargin + ((ScreenUtils2.getSystemScreenWidth() - this.width) / 2f).toInt(),
          gravity = Gravity.LEFT or Gravity.TOP
      )
    }
    // Reached only when the descriptor is null.
    return null
  }
}
