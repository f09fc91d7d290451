package app.live.gift.panel

import android.text.Spannable
import android.view.LayoutInflater
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import app.render.async.SpanRenderCallback
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Receives rendered honor text. When the widget is still valid, it either builds a popup whose
 * bubble background is loaded by `GiftTopDetailImageCallback`, or passes the text to
 * `showHonorPopup`. In both cases it stores a 3-second main-thread timer in `widget.disposable`;
 * when the timer fires, it dismisses `countDownTimer`. `onImageReady` has no effect beyond its
 * patch check.
 */
class TopDetailTextCallback(
    val widget: LiveGiftTopDetailWidget,
    val showPopup: Boolean
) : SpanRenderCallback {

     companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onImageReady(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf(imageModel), this, changeQuickRedirect, false, 63234).isSupported) return

    }

    override fun onTextReady(spannable: Spannable, renderToken: SpanRenderCallback.RenderToken) {
        if (PatchProxy.proxy(arrayOf(spannable, renderToken), this, changeQuickRedirect, false, 63233).isSupported) return

        // A destroyed view or missing context ends the callback before any popup is inflated or
        // any timer starts.
        if (!widget.isViewValid || widget.context == null) return

        if (showPopup) {
            if (!PatchProxy.proxy(arrayOf(widget, spannable), null, LiveGiftTopDetailWidget.changeQuickRedirect, true, 63261).isSupported
                && !PatchProxy.proxy(arrayOf(spannable), widget, LiveGiftTopDetailWidget.changeQuickRedirect, false, 63254).isSupported) {
                // The layout is inflated with a null root, so it stays detached from any parent.
                val popupView = LayoutInflater.from(widget.context)
                    .inflate(R.layout.garvinia_gift_honor_level_bg_popup_layout, null)
                popupView.findViewById<TextView>(R.id.detail_popup_tv).text = spannable
                // The popup is handed to `GiftTopDetailImageCallback` together with the text; its
                // showing is not done here.
                ImageLoader.loadBackground(
                    popupView,
                    widget.honorBubble?.bubbleBackgroundImage,
                    false,
                    GiftTopDetailImageCallback(widget, spannable, popupView)
                )
            }
        } else {
            widget.showHonorPopup(spannable)
        }

        // The timer fires once after 3000 ms and overwrites whatever `widget.disposable` held.
        widget.disposable = Single.timer(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    // Here `this` is the anonymous consumer, which is checked against the
                    // enclosing class's redirect field.
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 63232).isSupported) {
                        return
                    }
                    // A null `countDownTimer` makes this a no-op.
                    widget.countDownTimer?.dismiss()
                }

            })
    }
}
