/*
 * Follows the loading of a message's gift image for the banner. A failed load hides the gift icon
 * and logs the message id, and the next load start makes the icon visible again.
 */
package app.live.notice.popup

import android.view.View
import com.bytedance.android.live.base.model.ImageModel
import app.common.util.ImageLoader2
import app.live.message.ExtraMessage
import app.logging.LogUtils

class GiftImageLoadListener(
  @JvmField val container: GiftNoticeBanner,
  @JvmField val message: ExtraMessage
) : ImageLoader2.ImageLoadListener {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onLoadFailed(model: ImageModel?, e: Exception?) {
    // Either argument may be null, and both are passed to the proxy as received.
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf(
          model,
          e
        ),
        this,
        changeQuickRedirect,
        false,
        31830
      )
        .isSupported) return
    // GONE rather than INVISIBLE, so the icon takes no space in the layout until a later load
    // start sets it back to VISIBLE.
    container.giftIconView.visibility = View.GONE
    // The message id in the log ties the failure to the specific notice whose image did not load.
    LogUtils.error(
      "gift_exhibition",
      "load light animation gift model failed,msg id = ${message.getMessageId()}"
    )
  }

  /**
   * The sized success callback is deliberately empty; the load-start callback reveals the icon.
   */
  override fun onLoadSuccess(
    model: ImageModel?,
    width: Int,
    height: Int,
    isAnimated: Boolean
  ) {
  }

  /**
   * Shows the icon again when a load starts, undoing any earlier failure that hid it.
   */
  override fun onLoadStart(model: ImageModel?) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          model
        ),
        this,
        changeQuickRedirect,
        false,
        31831
      )
        .isSupported) return
    container.giftIconView.visibility = View.VISIBLE
  }
}
