/*
 * Shows the entrance's mini-app card: moves it into the root view's animation layer or rebinds it
 * via the live-ad service, makes both visible, and publishes its width to the data center.
 */
package app.live.toolbar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.live.events.ToggleState
import app.live.sdk.AppContextHolder
import app.live.room.model.StampItem
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CardLayoutRunnable(
    val host: StampItem,
    val cardHost: MiniAppEntrance,
    val extras: Bundle,
    val params: HashMap<Any?, Any?>
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 47325).isSupported) return
        // Skipped while a commerce ad is flagged as showing.
        if (cardHost.dataCenter?.get("cmd_commerce_ad_show", false) == true) return
        val miniAppCard = cardHost.miniAppCard ?: return
        if (cardHost.animationLayer == null) {
            cardHost.animationLayer = cardHost.view?.rootView?.findViewById(R.id.animation_layer)
        }
        val layout = cardHost.animationLayer as? ViewGroup
        // Detaching from the old parent first is required, since ViewGroup.addView throws for a
        // child that already has a parent.
        if (layout != null && layout.indexOfChild(miniAppCard) == -1) {
            (miniAppCard.parent as ViewGroup?)?.removeView(miniAppCard)
            (cardHost.animationLayer as? ViewGroup)?.addView(miniAppCard)
        } else {
            // Also reached when the card is already in the layer.
            AppContextHolder.sdkContext.hostLiveAd()?.rebindPlayerMiniAppCard(miniAppCard, host)
        }
        cardHost.setEntranceVisibility(View.VISIBLE)
        cardHost.miniAppCard?.setVisibility(View.VISIBLE)
        // An unmeasured card (width 0) falls back to 112dp converted to pixels.
        val width = cardHost.miniAppCard?.measuredWidth?.takeIf { it > 0 } ?: ScreenUtils2.dpToPxInt(112.0f)
        cardHost.dataCenter?.put("data_bottom_right_state", ToggleState(true, width))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
