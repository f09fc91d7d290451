/*
 * Each time it is bound, registers a LynxRankInteractionBridge built around this widget with the
 * browser service as an external method factory. The registration stream is tied to the widget
 * through autoDispose. The rank panel's jump listener arrives separately through onDataEvent and
 * is kept in rankPanel.
 */
package com.bytedance.android.livesdk.rank.audiencerank.widget

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import g.a.a.a.anchorrank.RankJumpListener
import g.a.a.a.anchorrank.RankWidgetHost
import app.rank.audience.widget.listeners.LynxRankInteractionBridge

class LynxRankInteractionWidget(
) : LiveRecyclableWidget(), RankWidgetHost {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until onDataEvent delivers a listener; afterwards it holds the most recent one.
     */
    var rankPanel: RankJumpListener? = null

    override fun onInit(args: Array<Any>) = Unit

    override fun onBind(args: Array<Any>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(args),
                this,
                changeQuickRedirect,
                false,
                83801
            ).isSupported
        ) {
            return
        }
        // This inner check lets a patch replace only the registration, while the outer check
        // covers the whole bind.
        if (!PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 83800
            ).isSupported
        ) {
            // subscribe() starts the registration, and autoDispose ends it with the widget's
            // lifecycle.
            ServiceLocator.getService(
                IBrowserService::class.java
            )
                .registerExternalMethodFactory(
                    LynxRankInteractionBridge(this)
                )
                .`as`(this.autoDispose())
                .subscribe()
        }
    }

    /**
     * Nothing is unregistered here; the subscription ends through autoDispose.
     */
    override fun onReleaseData() = Unit

    override fun onDataEvent(jump: RankJumpListener) {
        rankPanel = jump
    }
}
