/*
 * Declares an always-visible, retained layer that hosts CeremonyPrizeNoticeWidget. It places the
 * widget under parent VsLayerConstants.layerTag42 at LayerIndex.INDEX_4, and passes -1f for both
 * values of its ConstraintBuilder.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VSLayerContext
import app.ui.widgetfactory.LayerIndex
import app.ui.constraint.ConstraintBuilder
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import live.util2.LiveUtils
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget
import com.bytedance.ies.sdk.widgets.Widget

class CeremonyPrizeNoticeLayer : LightViewLayer<VSLayerContext>() {

    override val widgetClass: Class<out Widget> get() = CeremonyPrizeNoticeWidget::class.java;

    /**
     * The context argument is ignored, so visibility never changes with the room state.
     */
    override fun isVisible(layerContext: VSLayerContext): Boolean = true

    override fun getParentType(layerContext: VSLayerContext): ParentKind = VsLayerConstants.layerTag42

    override fun getServiceType(layerContext: VSLayerContext): LayerIndex = LayerIndex.INDEX_4

    override fun getLayerState(layerContext: VSLayerContext): ConstraintBuilder = ConstraintBuilder(-1f, -1f);

    override fun isRetained(): Boolean = true

}
