/*
 * Describes a retained layer that hosts VSDiggWidget, shows it only when the room's auth status
 * allows likes and a performance-test switch is off, and places it by orientation. In portrait it
 * goes to LayerIndex.INDEX_2 and is pinned to all four edges of its parent; in landscape it goes
 * to INDEX_1 and is bounded by the layout mode's virtual player anchor.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.common.util.vsCompatRoomSafety
import app.ui.constraint.ConstraintBuilder
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.ies.sdk.widgets.Widget

/**
 * 点赞按钮
 */
class VsDiggLayerDescriptor : LightViewLayer<VsLayerContext>() {

  override val widgetClass: Class<out Widget>
    get() = VSDiggWidget::class.java

  override fun isRetained(): Boolean = true

  /**
   * A null anywhere along dataCenter, vsCompatRoomSafety() or roomAuthStatus turns the check into
   * null == 1, which is false, so the layer stays hidden. The value of like must be exactly 1:
   * like 0 hides the layer, and like 1 still hides it while TEST_DISABLE_VS_EPISODE_DIGG is true.
   */
  override fun isVisible(layerContext: VsLayerContext): Boolean {
    return layerContext.dataCenter
      ?.vsCompatRoomSafety()
      ?.roomAuthStatus?.like == 1
      && !PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_DIGG.value
  }

  override fun getParentType(layerContext: VsLayerContext): ParentKind {
    return layerContext.layoutMode.layerTag34
  }

  override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
    return if (layerContext.isPortrait) {
      LayerIndex.INDEX_2
    } else {
      LayerIndex.INDEX_1
    }
  }

  override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
    return if(layerContext.isPortrait){
      ConstraintBuilder(-1f, -1f)
        .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
        .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
        .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
        .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }else{
      // Each edge is tied to the matching edge of virtualPlayerAnchor, so in landscape the layer
      // covers the anchor's box rather than the whole parent.
      ConstraintBuilder(0f, 0f)
        .addRule(ConstraintBuilder.Side.LEFT, layerContext.layoutMode.virtualPlayerAnchor,
          ConstraintBuilder.Side.LEFT)
        .addRule(ConstraintBuilder.Side.RIGHT, layerContext.layoutMode.virtualPlayerAnchor,
          ConstraintBuilder.Side.RIGHT)
        .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.layoutMode.virtualPlayerAnchor,
          ConstraintBuilder.Side.BOTTOM)
        .addRule(ConstraintBuilder.Side.TOP, layerContext.layoutMode.virtualPlayerAnchor,
          ConstraintBuilder.Side.TOP)
    }
  }
}
