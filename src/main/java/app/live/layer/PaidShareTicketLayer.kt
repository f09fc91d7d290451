/*
 * Adds the paid-live share ticket as a TetrisLayer, which supplies a Tetris instance rather than a
 * widget class. It shows only in portrait rooms where PaidLiveUtils reports both a center paid
 * live and a purchase. It sits in the parent's bottom-right corner at LayerIndex.INDEX_2. As in
 * the other layers, each method first lets PatchProxy supply the result via changeQuickRedirect.
 */
package app.live.layer

import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.widget.PaidLiveShareTicketTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.live.ticketsale.PaidLiveUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import live.util2.LiveUtils

class PaidShareTicketLayer : TetrisLayer<LayerContext>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getTetris(): Tetris<out LayerContext> {
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 88431)
        // A new PaidLiveShareTicketTetris is built on every call unless a supported patch returns
        // one instead.
        return if (patch.isSupported) patch.result as Tetris<out LayerContext>
        else PaidLiveShareTicketTetris()
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88434)
        if (patch.isSupported) return patch.result as Boolean
        // Both PaidLiveUtils checks read ctx.dataCenter. The purchase check runs only when the
        // room is portrait and a center paid live, so a room without a purchase never shows the
        // ticket.
        return (ctx.isPortrait
                && PaidLiveUtils.isCenterPaidLive(ctx.dataCenter) && PaidLiveUtils.isCenterRoomPurchased(ctx.dataCenter))
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88433)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`付费演出-金主助力票`
    }

    override fun getServiceType(c: LayerContext): LayerIndex {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88430)
        if (patch.isSupported) return patch.result as LayerIndex
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(c: LayerContext): ConstraintBuilder {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88432)
        if (patch.isSupported) return patch.result as ConstraintBuilder
        // Both size values are -2f and no margins are given, so the ticket sits flush against the
        // parent's bottom and right edges.
        return LiveUtils.createLayerConstraint(ctx, "layerContext", -2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)

    }
}
