/*
 * Builds the top detail count-down popup around view, shows it anchored at the widget's detail
 * button container when allowed, and records it on the widget as countDownTimer. Tapping the
 * popup's view opens the detail, reports the click and dismisses the popup held by the widget.
 * Unlike the popup built in GiftTopDetailImageCallback, this builder is not set focusable.
 */
package app.live.gift.panel

import android.view.View
import app.live.popup.CountDownFactory
import app.event3.ObservableState
import app.gift.effect.LiveGiftViewModel
import app.gift.helper.GiftViewModels
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowPopupRunnable(val widget: LiveGiftTopDetailWidget, val view: View) : Runnable {
    override fun run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 63229
            ).isSupported
        ) {
            return
        }
        val countDownFactoryBuilder: CountDownFactory =
            CountDownFactory.create(widget.context).setView(this.view)
        // The listener only wires a click handler onto the popup's view. The popup argument goes
        // solely to the proxy check.
        countDownFactoryBuilder.actionListener = CountDownFactory.ActionListener { view, popup ->
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        popup
                    ), this, changeQuickRedirect, false, 63228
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
                            63227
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
        val needShowTopDetailView2 = viewModel?.needShowTopDetailView2
        // Shown when there is no view model, no needShowTopDetailView2 state, or the state's value
        // is true. False builds the popup but leaves it hidden, and a null value throws on the
        // Boolean cast.
        if (viewModel == null || needShowTopDetailView2 == null || (needShowTopDetailView2.value as Boolean) == true) {
            build.popupWindow.setAnimationStyle(R.style.garvinia_view_popup_left_style)
            build.show(
                widget.mDetailBtnContainer,
                0,
                1,
                0,
                0
            )
            widget.reportBubbleClick("show")
        }
        // Stored even when not shown, so a later dismiss through countDownTimer acts on this
        // popup.
        widget.countDownTimer = build
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
