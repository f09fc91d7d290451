/*
 * Widget factory that, on create, registers its fixed SingleViewPlaceHolder under its PlayerState
 * in the registry from PlaceholderWidgetRegistry.getInstance(), then returns that same widget.
 * create casts the context to LiveLayerContext and then calls addPlaceHolder. The registry keeps
 * at most one widget per PlayerState.
 */
package widget.placeholder

import app.controller.DebugUtils
import app.live.layer.LiveLayerContext
import app.room.context.PlaceholderWidgetRegistry
import app.layer.LayerContext
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.player.state.PlayerState

class PlaceholderWidgetProvider(
    val widget: SingleViewPlaceHolder,
    val place: PlayerState
) : WidgetFactory<LayerContext> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun create(context: LayerContext): Widget {
        // The cast runs before the patch check, so a context that is not a LiveLayerContext throws
        // ClassCastException even when a patch would handle the call.
        val layerContext: LiveLayerContext = context as LiveLayerContext
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 84361
        )
        if (!result.isSupported) {
            addPlaceHolder(layerContext, place)
        } else {
            return result.result as Widget
        }
        // Each unpatched call returns the constructor's widget, whether registration happened or
        // was skipped.
        return widget
    }

    // Registers the widget for its place once; a second registration is reported.
    private fun addPlaceHolder(layerContext: LiveLayerContext, place: PlayerState) {
        if (PatchProxy.proxy(
                arrayOf<Any>(layerContext, place), this,
                changeQuickRedirect, false, 84360
            ).isSupported
        ) {
            return
        }
        // With a null registry, registration is skipped without any signal.
        val registry: PlaceholderWidgetRegistry? = PlaceholderWidgetRegistry.getInstance()
        if (registry != null) {
            val value = registry.placeholderWidgets.value
            // On a duplicate place the existing entry is kept, not replaced.
            if (value.containsKey(place)) {
                DebugUtils.assertNotLocalTest("add placeholder widget for $place twice")
            } else {
                // Assigns a new map made of the old entries plus this pair, instead of changing
                // the map that was read. For example, {A→w1} with place B becomes {A→w1, B→w2}.
                registry.placeholderWidgets.value = value + mapOf(place to widget)
            }
        }
    }
}
