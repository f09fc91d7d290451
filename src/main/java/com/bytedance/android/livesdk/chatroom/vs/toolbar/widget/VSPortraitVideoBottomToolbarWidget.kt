/*
 * Lays out the portrait video bottom toolbar and paints its background. On bind it returns early
 * when the player context reports vertical video. Otherwise it sets the toolbar container's side
 * margins from the header height and, when the toolbar background setting is on, applies the
 * episode's background config. Config mode 1 uses the video background bitmap, mode 2 a parsed
 * color string, and mode 3 a loaded image. The bitmap is used at once if present, or else through
 * a subscription that onReleaseData later disposes. getButtonContainer decides which of two
 * containers holds each toolbar button.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging.LogUtils
import app.common.util.episode
import app.common.util.dpToPxInt
import app.live.room.VsPlayerContext
import app.common.image.ImageLoader
import app.live.vs.progress.VSUIConfig
import app.live.vs.toolbar.BlurBitmapConsumer
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import io.reactivex.disposables.Disposable

class VSPortraitVideoBottomToolbarWidget : VSPortraitBottomToolbarWidget() {

  companion object {
    init {
      val toolbarOperationButtonList = listOf(
        ToolbarButton.VS_PORTRAIT_OPERATION,
        ToolbarButton.VS_ACTIVITY_ONE,
        ToolbarButton.VS_ACTIVITY_TWO,
        ToolbarButton.VS_ACTIVITY_THREE,
      )
    }
  }

  private var backgroundDisposable: Disposable? = null

  override fun onBind(objects: Array<Any?>?) {
    super.onBind(objects)
    // A vertical video returns here, so neither the margin change nor the background is applied.
    if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) return

    //需要调整一下位置
    val tbLp = toolbarContainer.layoutParams
    if (tbLp is ViewGroup.MarginLayoutParams) {
      val vsUiConfig = VSUIConfig.of(dataCenter)
      tbLp.leftMargin =
        vsUiConfig.getHeaderHeight().dpToPxInt()  //与headerView一致
      // The right margin is the header height plus 6 dp. For example, a header height of 40 gives
      // 40 dp on the left and 46 dp on the right, both converted to px.
      tbLp.rightMargin = (vsUiConfig.getHeaderHeight() + 6).dpToPxInt()
    }

    if (LiveConfigSettingKeys.VS_ENABLE_VIDEO_TOOLBAR_BG.value) {
      handleBackground()
    }
  }

  private fun handleBackground() {
    // If the data center, the episode or its background config is missing, the method returns and
    // no background is set.
    val config = dataCenter?.let { episode(it) }?.toolbarBackgroundConfig ?: return

    // needSwitch values other than 1, 2 and 3 leave the background unchanged.
    when (config.needSwitch) {
      1L -> {
        val bg = VsPlayerContext.findByCenter(dataCenter)?.videoBackgroundBitmap
        if (bg?.value != null) {
          setToolbarBackground(bg.value)
        } else {
          //收到数据后再处理
          backgroundDisposable?.dispose()
          // Later emissions of the bitmap go to a BlurBitmapConsumer built with this widget. The
          // Disposable is kept so that onReleaseData can end the subscription.
          backgroundDisposable = VsPlayerContext.findByCenter(dataCenter)?.videoBackgroundBitmap?.asObservable()
            ?.subscribe(BlurBitmapConsumer(this))
        }
      }
      2L -> {

        config.color?.let {
          try {
            // Color.parseColor throws on an unrecognized string. The error is logged and the
            // current background is kept.
            backgroundView.setBackgroundColor(Color.parseColor(it))
          } catch (e: Exception) {
            LogUtils.error(
              "VSPortraitVideoBottomToolbarWidget",
              e.message
            )
          }
        }
      }

      3L -> {
        config.background?.let {
          // The image is requested at the view's current width and height.
          ImageLoader.showModelSized(
            backgroundView,
            it,
            backgroundView.width,
            backgroundView.height
          )
        }
      }
    }
  }

  override fun onReleaseData() {
    super.onReleaseData()
    backgroundDisposable?.dispose()
    backgroundDisposable = null
    // Both the drawable and the color are cleared, so a reused widget starts with a transparent
    // background.
    backgroundView.background = null
    backgroundView.setBackgroundColor(Color.TRANSPARENT)
  }

  override fun getLayoutId(): Int {
    return R.layout.garvinia_view_live_toolbar_portrait_videorecord_vs
  }

  private val toolbarContainer: ViewGroup by lazy {
    contentView.findViewById(R.id.toolbar_container)
  }

  private val leftActionContainer: ViewGroup by lazy {
    contentView.findViewById(R.id.left_action_container)
  }

  private val operationContainer: ViewGroup by lazy {
    contentView.findViewById(R.id.operation_container)
  }

  override fun getButtonContainer(data: ToolbarButton): ViewGroup {
    // The operation button goes to operationContainer only when the swipe-animation setting is
    // above 0. Its right edge is first constrained to toolbar_container. Every other case returns
    // leftActionContainer.
    if (data.name == ToolbarButton.VS_PORTRAIT_OPERATION.name
      && LiveSettingKeys.VS_TOOLBAR_OPERATION_SWIPE_ANIM.value.toInt() > 0
    ) {
      val lp = operationContainer.layoutParams as ConstraintLayout.LayoutParams
      lp.rightToRight = R.id.toolbar_container
      operationContainer.layoutParams = lp
      return operationContainer
    }

    return leftActionContainer
  }

  private val backgroundView: ImageView by lazy {
    contentView.findViewById(R.id.portrait_toolbar_background)
  }

  fun setToolbarBackground(bitmap: Bitmap?) {
    // A null bitmap is ignored.
    if (bitmap == null) return

    // Palette generates asynchronously. The callback applies the DARK_MUTED swatch color, or 0
    // (fully transparent) when there is no such swatch.
    Palette.Builder(bitmap).generate { result ->
        backgroundView.setBackgroundColor(result?.getSwatchForTarget(Target.DARK_MUTED)?.rgb ?: 0)
    }
  }

}
