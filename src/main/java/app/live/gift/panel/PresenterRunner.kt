/*
 * When run, posts a SendGiftEvent for the held item presenter to the gift view models. The event
 * carries the presenter, 1, 3 and the presenter's count.
 */
package app.live.gift.panel

import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.SendGiftEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PresenterRunner(val presenter: ItemBase<*>) : Runnable {
    override fun run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 62582
            ).isSupported
        ) {
            return
        }
        // getCount is read when run executes, not when the runnable is built, so the count sent is
        // the one current at that moment.
        GiftViewModels.postGiftEvent(
            SendGiftEvent(
                presenter, 1, 3, presenter.getCount()
            )
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
