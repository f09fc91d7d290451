/*
 * Acts as a `BannerController` that mounts a `ChallengeStatus` top view into the merged gift
 * panel's layout. The mounted view is recorded in `panelState.controller`, and `isShowing` reads
 * that slot. `attach` does nothing while the slot is set or the layout is null, so only one top
 * view is mounted through it at a time. `attach` fires `onShown` after mounting, and `remove`
 * fires `onHidden` after detaching.
 */
package app.gift.widget.merge

import android.view.ViewGroup
import app.gift.banner.BannerController
import app.gift.banner.ChallengeStatus
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.merge.LiveBaseGiftPanelWidgetMerge
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 将顶部视图挂载到礼物面板布局上
 */
class GiftPanelViewAttacher(val panelState: LiveBaseGiftPanelWidgetMerge.ControllerHolder, val widgetMerge: LiveBaseGiftPanelWidgetMerge) : BannerController {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun isShowing(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62532)
        return if (result.isSupported) {
            // A supported patch supplies the boolean directly.
            result.result as Boolean
        } else {
            panelState.controller != null
        }
    }
    override fun attach(topView: ChallengeStatus) {
        if (PatchProxy.proxy(arrayOf(topView), this, changeQuickRedirect, false, 62531).isSupported) {
            return
        }
        val panel = widgetMerge.panelLayout
        if (!isShowing() && panel != null) {
            val v = topView.view
            // A view that is already a child of the panel is not re-added. Otherwise it is first
            // removed from any other parent, because `addView` throws for a view that still has
            // one.
            if (v.parent != panel) {
                (v.parent as? ViewGroup)?.removeView(v)
                panel.addView(v, topView.layoutParams)
            }
            panelState.controller = topView
            topView.callback?.onShown()
        }
    }


    override fun remove() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62533).isSupported) {
            return
        }
        val top = panelState.controller
        if (top != null) {
            widgetMerge.panelLayout?.removeView(top.view)
            // The slot is cleared before `onHidden`, so the callback already sees `isShowing` as
            // false.
            panelState.controller = null
            top.callback?.onHidden()
        }
    }
}
