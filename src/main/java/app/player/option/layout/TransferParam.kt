/*
 * Holds a parent container size, a fullscreen flag, stream SEI text and layout options, and
 * derives a display aspect ratio from the SEI. The grid's width-to-height ratio is scaled by a
 * canvas size, which comes first from the live crop strides and otherwise from the canvas JSON in
 * app_data.
 */
package app.player.option.layout

import app.live.interact.pk.ComponentsOption
import app.live.interact.pk.StatusBarOption
import app.live.layout3.GridBounds
import app.live.layout3.SeiUtils
import org.json.JSONObject

/**
 * 挪动流参数
 * @property parentW  父容器宽度
 * @property parentH 父容器高度
 * @property isFullScreen 是否全屏
 * @property sei 流sei信息
 * @property statusBarOption 顶部状态栏（时尚藕的空间）选项
 */
data class TransferParam(
  val parentW: Int,
  val parentH: Int,
  val isFullScreen: Boolean,
  val sei: String,
  val statusBarOption: StatusBarOption,
  val components: ComponentsOption?,
) {
  /**
   * 计算宽高比
   * @return 宽高比
   */
  fun calculateAspectRatio(): Float? {
    // 选择合理的宽高比
    return SeiUtils.getGrids(sei)?.run {
      val gridW = GridBounds.getWidth(this)
      val gridH = GridBounds.getHeight(this)
      // A non-positive grid size yields null, so the divisions below never divide by zero.
      if (gridW <= 0 || gridH <= 0) null
      else {
        // 优先使用liveCrop中的渲染宽高
        val liveCrop = SeiUtils.getLiveCrop(sei)
        if (liveCrop != null) {
          val (canvasWidth, canvasHeight) = liveCrop.strideW to liveCrop.strideH
          if (canvasWidth != 0 && canvasHeight != 0) {
            // This return exits calculateAspectRatio directly and skips the app_data path. For
            // example, strides of 1920x1080 with a 1x2 grid give 1920/2160 ≈ 0.89.
            return (canvasWidth * gridW).toFloat() / (canvasHeight * gridH).toFloat()
          }
        }
        // aspectRatio为原始裸流的宽高比，从sei的app_data字段中获取裸流的宽高比
        val seiJson = SeiUtils.parseSeiJson(sei)
        // 获取app_data，存在就解析出画布宽高，不存在则宽高为0
        val (canvasWidth, canvasHeight) = if (seiJson?.has("app_data") == true) {
          // Backslashes are stripped so that an escaped JSON string inside app_data parses as an
          // object.
          val appData = seiJson.getString("app_data").replace(Regex("\\\\"), "")
          val appJson = JSONObject(appData)
          // A missing canvas key becomes an empty object, so optInt gives a width and height of 0.
          val canvasJson = JSONObject(appJson.optString("canvas").ifEmpty { "{}" })
          // 原始画面的宽高
          canvasJson.optInt("width") to canvasJson.optInt("height")
        } else {
          0 to 0
        }

        // A zero canvas dimension leaves no source ratio, so the result is null.
        if (canvasWidth == 0 || canvasHeight == 0) {
          null
        } else {
          // 结合画面宽高与格子宽高，计算出最终的宽高比
          (canvasWidth * gridW).toFloat() / (canvasHeight * gridH).toFloat()
        }
      }
    }
  }

}
