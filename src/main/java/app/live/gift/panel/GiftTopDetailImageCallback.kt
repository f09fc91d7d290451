/*
 * Handles a bitmap loaded for the gift panel's top detail bubble. On success it turns the bitmap
 * into a nine-patch background for view. Two seconds later, on the widget's container, it builds a
 * focusable count-down popup around view and shows it by the detail button unless the gift view
 * model says not to. If loading fails or no nine-patch can be made, it shows the widget's honor
 * popup with text instead.
 */
package app.live.gift.panel

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.popup.CountDownFactory
import app.event3.ObservableState
import app.gift.effect.LiveGiftViewModel
import app.gift.helper.GiftViewModels
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftTopDetailImageCallback(val widget: LiveGiftTopDetailWidget, val text: Spannable, val view: View,) : ImageLoader.BitmapCallback {
    override fun onSuccess(resource: Bitmap) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any>(resource), this, changeQuickRedirect, false, 63225).isSupported) {
            return
        }
        // Nothing happens once the widget's view is invalid or its context is null, and onFailure
        // uses the same guard.
        if (!widget.isViewValid || widget.context == null) {
            return
        }
        val resources: Resources? = ScreenUtils2.getResources2()
        val displayMetrics: DisplayMetrics? = resources?.getDisplayMetrics()
        // The nine-patch is scaled by density divided by 3: density 3.0 gives 1.0 and 2.0 gives
        // about 0.67. Without display metrics the scale is 1.0.
        val ninePatchDrawable: NinePatchDrawable? = ImageLoader.createNinePatch(
            resource,
            if (displayMetrics == null) 1.0f else displayMetrics.density / 3.0f
        )
        // With no nine-patch the bubble cannot be skinned, so the plain honor popup with text is
        // shown and nothing is posted.
        if (ninePatchDrawable == null) {
            widget.showHonorPopup(text)
            return
        }
        ScreenUtils2.setBackground(this.view, ninePatchDrawable)
        val container: FrameLayout = widget.mContainer
        val showPopup = object : Runnable {
            public override fun run() {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 63224).isSupported) {
                    return
                }
                val countDownFactoryBuilder: CountDownFactory = CountDownFactory.create(
                    widget.context
                ).setView(view)
                    .setFocusable(true)
                // Tapping the popup's view opens the detail with 1, reports a click, and dismisses
                // the popup held in widget.countDownTimer.
                countDownFactoryBuilder.actionListener = CountDownFactory.ActionListener { view, popup ->
                    if (changeQuickRedirect != null && PatchProxy.proxy(
                            arrayOf<Any?>(
                                view,
                                popup
                            ), this, changeQuickRedirect, false, 63223
                        ).isSupported
                    ) {
                        return@ActionListener
                    }
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (changeQuickRedirect != null && PatchProxy.proxy(
                                    arrayOf<Any>(view),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    63222
                                ).isSupported
                            ) {
                                return
                            }
                            widget.onDetailClick(1)
                            widget.reportBubbleClick("click")
                            widget.countDownTimer?.dismiss()
                        }
                    })
                }
                val build: CountDownFactory = countDownFactoryBuilder.build()
                val viewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel()
                val needShowTopDetailView2 =
                    viewModel?.needShowTopDetailView2
                // The popup shows when there is no view model, no needShowTopDetailView2 state, or
                // the state's value is true. A false value leaves it built but hidden, and a null
                // value throws on the Boolean cast.
                if (viewModel == null || needShowTopDetailView2 == null || (needShowTopDetailView2.value as Boolean) == true) {
                    build.popupWindow.setAnimationStyle(R.style.garvinia_view_popup_left_style)
                    build.show(widget.mDetailBtnContainer, 0, 1, 0, 0)
                    widget.reportBubbleClick("show")
                }
                // countDownTimer is set whether or not the popup was shown.
                widget.countDownTimer = build
            }
        }
        LiveFeatureFlags.isLiveNavEnabled()
        // Posted 2000 ms later on mContainer, after the background is already set.
        container.postDelayed(showPopup, 2000L)
    }

    public override fun onFailure(e: Exception?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                63226
            ).isSupported
        ) {
            return
        }
        if (!widget.isViewValid || widget.context == null) {
            return
        }
        widget.showHonorPopup(text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
