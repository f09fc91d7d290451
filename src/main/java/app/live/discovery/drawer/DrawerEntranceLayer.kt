/*
 * Hosts NewLiveDrawerEntranceWidget as a light layer in a room and decides when and where it
 * appears. Every override first casts the LayerContext to RoomContext, so a context of any other
 * type throws ClassCastException. It then lets PatchProxy answer, and only runs its own body when
 * no patch claims the call. The parent is taken from the room's features.
 */
package app.live.discovery.drawer

import app.core.ServiceLocator
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.discovery.drawer.NewLiveDrawerEntranceWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 抽屉入口
 */
class DrawerEntranceLayer : LightViewLayer<LayerContext>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>? get() {
        return NewLiveDrawerEntranceWidget::class.java
    }

    override fun isVisible(context: LayerContext): Boolean {
        val c = context as RoomContext
        // The number passed here identifies this method to PatchProxy. When isSupported, the
        // patched result replaces the whole body.
        PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 31606).apply {
            if (isSupported) return result as Boolean
        }
        // All three checks must pass. Because && short-circuits, a landscape room returns false
        // without querying IRoomService.
        return c.isPortrait && ServiceLocator.getService(IRoomService::class.java).isDrawerEnable(c.room) && !c.isAudienceMediaRoom
    }

    override fun getParentType(context: LayerContext): ParentKind {
        val c = context as RoomContext
        PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 31605).apply {
            if (isSupported) return result as ParentKind
        }
        return c.features.`观众端更多直播入口`
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val c = context as RoomContext
        PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 31604).apply {
            if (isSupported) return result as LayerIndex
        }
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val c = context as RoomContext
        PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 31603).apply {
            if (isSupported) return result as ConstraintBuilder
        }
        // Pins the widget's right edge to the parent's right and its top to the bottom of `竖屏第一行`,
        // so it sits just under that row.
        return ConstraintBuilder()
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .addRule(ConstraintBuilder.Side.TOP, c.features.`竖屏第一行`, ConstraintBuilder.Side.BOTTOM)
    }

    override fun isRetained(): Boolean {
        return true
    }
}
