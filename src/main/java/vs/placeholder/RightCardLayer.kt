/*
 * A layer that places a RightCardPlaceHolder in the bottom-right corner of its parent, sized to
 * wrap its content. Its data provider is a PlaceholderWidgetLayer, so creating the widget also
 * registers it under PlayerStateB in the room's placeholder map. The layer is always visible, sits
 * at LayerIndex.INDEX_6, is attached under layerTag43 and is not retained. placeHolder is created
 * once per layer instance, so every factory returned by getDataProvider wraps that same widget.
 */
package vs.placeholder

import android.view.ViewGroup
import app.common.util.ResUtil
import app.common.util.pxToDp
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.room.placeholder.widget.RightCardPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.player.state.PlayerStateB

class RightCardLayer : LightViewLayer<LayerContext>() {

    val placeHolder = RightCardPlaceHolder()

    @Suppress("UNCHECKED_CAST")
    override fun getDataProvider(): WidgetFactory<LayerContext> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48553)
        if (result.isSupported) {
            return result.result as WidgetFactory<LayerContext>
        }
        // A new factory is built on each call, but all of them share placeHolder. Creating the
        // widget twice against the same placeholder map therefore keeps the first registration.
        return PlaceholderWidgetLayer(placeHolder, PlayerStateB)
    }

    /**
     * This must match the type of placeHolder, the widget the factory actually returns.
     */
    override val widgetClass: Class<out Widget>
        get() = RightCardPlaceHolder::class.java

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 48552)
        if (result.isSupported) {
            return result.result as ConstraintBuilder
        }
        // Both margins are read as pixel dimensions and converted with pxToDp before being passed
        // to the constraints.
        val marginRight =
            ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_right)
        val marginBottom =
            ResUtil.getDimensionInt(
                R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2,
            )

        // WRAP_CONTENT (-2) is passed as a float size for both width and height, so the card takes
        // its content's size.
        return ConstraintBuilder(ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), ViewGroup.LayoutParams.WRAP_CONTENT.toFloat())
            .constrainToParent(Side.RIGHT, Side.RIGHT, marginRight.pxToDp())
            .constrainToParent(Side.BOTTOM, Side.BOTTOM, marginBottom.pxToDp())
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 48551)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 48554)
        if (result.isSupported) {
            return result.result as LayerIndex
        }
        return LayerIndex.INDEX_6
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 48555)
        if (result.isSupported) {
            return result.result as ParentKind
        }
        // The when has only an else branch, so layoutMode matters only for being non-null. A null
        // mode throws NullPointerException, and any other mode returns layerTag43.
        return when (layerContext.layoutMode ?: throw NullPointerException()) {
            else -> VsLayerConstants.layerTag43
        }
    }

    /**
     * Unlike the other overrides, this one is not routed through PatchProxy.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
