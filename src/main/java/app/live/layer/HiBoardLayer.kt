/*
 * Declares an enabled layer under the `直播高光榜` parent at INDEX_5. It is visible only when the
 * anchor, entry-type and live-mode checks in isVisible all pass. Its widget comes from
 * IHiBoardService through ServiceLocator, which is handed the context's data center. That same
 * data center also supplies the live mode that isVisible checks.
 */
package app.live.layer

import com.bytedance.android.livesdk.interactivity.api.IHiBoardService
import com.bytedance.ies.sdk.widgets.Widget
import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import app.lifecycle.room.isAnchor
import com.bytedance.android.livesdk.R
import app.layer.LayerContext
import app.live.model3.LiveMode
import app.chat.widget.config.EntryType
import app.chat.widget.config.SmoothScrollConfig

/**
 * 直播高光榜
 */
class HiBoardLayer : LightViewLayer<LiveLayerContext>() {

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getDataProvider(): WidgetFactory<out LayerContext>? = HiBoardWidgetFactory()

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // When dataCenter is null, the safe call makes liveMode null, and the contains check is
        // then made with null. Otherwise the value stored under data_live_mode is read, with
        // LiveMode.VIDEO passed as the default.
        val liveMode = layerContext.dataCenter?.get("data_live_mode", LiveMode.VIDEO)
        // Shown only to the anchor, only when the entry type is not NONE, and only when enableLiveMode
        // lists the current mode.
        return layerContext.isAnchor
            && SmoothScrollConfig.entryType != EntryType.NONE
            && (SmoothScrollConfig.enableLiveMode.contains(liveMode))
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`直播高光榜`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Starts from the default constraints and overrides two fields. The flags value of 8 is
        // the same one FullInterceptTouchLayer sets.
        return ConstraintBuilder.createDefault().apply {
            priority = R.color.garvinia_message_filter_container_bg
            flags = 8
        }
    }

    override val widgetClass: Class<out Widget>? get() {
        return null
    }

    /**
     * 加载高光榜组件
     */
    class HiBoardWidgetFactory : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            // The cast assumes a LiveLayerContext. The data center is passed on as is, possibly
            // null, to getHiBoardWidget.
            val dataCenter = (layerContext as LiveLayerContext).dataCenter
            return ServiceLocator.getService(IHiBoardService::class.java).getHiBoardWidget(dataCenter)
        }
    }
}
