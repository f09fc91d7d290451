/*
 * Base for gift banners. It inflates the layout as a detached root, sends root clicks to
 * onBannerClick, and wraps the root and its FrameLayout params in a ChallengeStatus that receives
 * this banner as its callback. Subclasses must supply bindModel and may override the empty click,
 * result and lifecycle hooks.
 */
package app.gift.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.gift.message2.LuckyBoxInfo
import app.common.util.toFrameLayoutParams

abstract class GiftBannerBase(
  context: Context,
  dataCenter: DataCenter,
  layoutId: Int
) : BannerCallback {

  @JvmField
  val context: Context = context

  @JvmField
  val dataCenter: DataCenter = dataCenter

  @JvmField
  val layoutId: Int = layoutId

  /**
   * The FrameLayout parent gives the root FrameLayout-style layout params, while attachToRoot
   * false keeps the root unattached.
   */
  @JvmField
  val rootView: ViewGroup = LayoutInflater.from(context).inflate(
      layoutId, FrameLayout(context), false
  ) as ViewGroup

  @JvmField
  val layoutHelper: ChallengeStatus

  @JvmField
  var model: LuckyBoxInfo? = null

  @JvmField
  var payload: GiftInfo? = null

  init {
    rootView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        onBannerClick()
      }
    })

    // These params were produced by the temporary FrameLayout parent used during inflation.
    val params = rootView.layoutParams
    // a patch may supply the converted layout params instead
    val mapped: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(params), null, null, true, 9370
    )
    val fillParams = if (mapped.isSupported) {
      mapped.result as FrameLayout.LayoutParams
    } else {
      params.toFrameLayoutParams(null, null, null, null, null, null, null)
    }

    // This runs inside the base constructor, so ChallengeStatus receives this banner before
    // subclass properties, such as GiftBlindBoxBanner's views, are initialized.
    layoutHelper = ChallengeStatus(rootView, fillParams, this)
  }

  /**
   * The base class does nothing on click; subclasses decide what a tap means.
   */
  open fun onBannerClick() {}

  abstract fun bindModel(model: LuckyBoxInfo?)

  override fun onReset() {}

  override fun onHidden() {}

  override fun onShown() {}

  open fun onResult(result: GiftActionResult) {}
}
