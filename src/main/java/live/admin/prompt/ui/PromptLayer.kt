/*
 * Declares the layer that hosts PromptDisplayWidget in the live room: which widget it creates,
 * when it is shown, which parent and layer index it uses, and how it is placed. Each override
 * first offers the call to a Robust patch and uses the patch result when supported. isRetained
 * returns true.
 */
package live.admin.prompt.ui

import app.lifecycle.room.isAnchor
import app.live.layer.LiveLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.common.util.liveMode
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.admin.prompt.PromptDisplayWidget
import com.bytedance.ies.sdk.widgets.Widget
import live.util2.LiveUtils

class PromptLayer : LightViewLayer<LiveLayerContext>() {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override val widgetClass: Class<out Widget>? get() {
    return PromptDisplayWidget::class.java
  }

  override fun isVisible(layerContext: LiveLayerContext): Boolean {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(layerContext), this, Companion.changeQuickRedirect, false, 34272) //app.live.layer.LiveLayerContext.class
    return if (patch.isSupported) {
      (patch.result as Boolean)
    } else {
      // The layer is shown only to the anchor and only outside SCREEN_RECORD mode. When dataCenter
      // is null, the let yields null, which differs from SCREEN_RECORD, so an anchor still sees
      // the layer.
      layerContext.isAnchor && layerContext.dataCenter?.let { liveMode(it) } != LiveMode.SCREEN_RECORD
    }
  }

  override fun getParentType(layerContext: LiveLayerContext): ParentKind {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(layerContext), this, Companion.changeQuickRedirect, false, 34271) //app.live.layer.LiveLayerContext.class
    return if (patch.isSupported) {
      (patch.result as ParentKind)
    } else {
      // The parent comes from the `提词器` entry of the context's features.
      layerContext.features.`提词器`
    }
  }

  override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(layerContext), this, Companion.changeQuickRedirect, false, 34269) //app.live.layer.LiveLayerContext.class
    return if (patch.isSupported) {
      (patch.result as LayerIndex)
    } else {
      LayerIndex.INDEX_6
    }
  }

  override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(layerContext), this, Companion.changeQuickRedirect, false, 34270) //app.live.layer.LiveLayerContext.class
    return if (patch.isSupported) {
      (patch.result as ConstraintBuilder)
    } else {
      // Width and height are passed as -1.0f and -2.0f. The layer is then pinned 12 from the
      // parent's left and right edges and 14 from its top.
      ConstraintBuilder(-1.0f, -2.0f)
        .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 12.0f)
        .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, 12.0f)
        .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 14.0f)
    }
  }

  override fun isRetained(): Boolean {
    return true
  }
}
