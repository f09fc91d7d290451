/*
 * Places and fades a single portrait-layer element, the one whose state equals `竖屏右下banner`. On
 * attach, that element goes to ScreenElementRegistry when clear-screen is enabled. Otherwise its
 * view is wrapped in a FadeAnimator kept in elementHolders. FlagEvent2 events are forwarded to
 * every held animator. VisibilityEvent2 re-pins the element to the parent's right and bottom
 * edges, and onDestroy cancels and drops the animators. Every method first asks PatchProxy whether
 * to skip its own body.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import app.clearscreen.ScreenElementRegistry
import app.common.util.CoroutineUtils
import app.common.util.ScreenUtils2
import app.common.util.pxToDp
import app.lifecycle.room.isAnchor
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.ui.util.ConfigHelper
import app.live.events.FlagEvent2
import app.live.events.VisibilityEvent2
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.fade.FadeAnimator
import app.ui.util.DeviceUtils
import app.ui.viewproxy.ViewPosition
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

/**
 * 第六层 UI
 */
class Portrait6thDelegate : ViewLayerDelegate<LiveLayerContext>(),
        ElementEventResolver {

    /**
     * Assigned only on the non-clear-screen attach path and never reset afterwards.
     */
    private var elementView: ViewPosition? = null
    /**
     * 已加入显隐控制的元素
     */
    private val elementHolders = HashSet<FadeAnimator>()

    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        // When PatchProxy reports the call as supported, its result is returned instead of the
        // default list below.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88698)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<Class<out LayerEvent>>
        }
        // Only these two event classes are routed to onEvent by the layer.
        return CoroutineUtils.toList(arrayOf(
                FlagEvent2::class.java,
                VisibilityEvent2::class.java
        ))
    }

    override fun onEvent(event: LayerEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 88697).isSupported) {
            return
        }
        when (event) {
            is FlagEvent2 -> {
                // Each held animator gets the same flag event; if none were added, the event has
                // no effect.
                elementHolders.forEach { elementHolder -> elementHolder.onEvent(event) }
            }
            is VisibilityEvent2 -> {
                // With this setting off, visibility events leave the banner position untouched.
                if (!LiveUtils.getSettingValue(
                                LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE,
                                "LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE",
                                "LiveSettingKeys.LIVE_MUL…_NEW_ENTRANCE_STYLE.value"
                        )
                ) {
                    return
                }
                // 校正位置
                val xRight: Int = ScreenUtils2.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_right)
                // A visible event selects the KTV-scene bottom margin; otherwise the banner bottom
                // padding is used, with a separate dimension when follow-move-down style is
                // active.
                var yBottom: Int = if (event.visible) {
                    ScreenUtils2.getDimensionInt(R.dimen.garvinia_ec_explain_card_ktv_scene_bottom_margin)
                } else {
                    if (!DeviceUtils.isFollowMoveDownStyle()) {
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
                    } else {
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2)
                    }
                }

                // The dimensions are read in pixels and converted to dp before being used as the
                // right and bottom parent margins.
                val constraint = ConstraintBuilder(-2.0f, -2.0f)
                        .constrainToParent(
                                ConstraintBuilder.Side.RIGHT,
                                ConstraintBuilder.Side.RIGHT,
                                xRight.pxToDp()
                        )
                        .constrainToParent(
                                ConstraintBuilder.Side.BOTTOM,
                                ConstraintBuilder.Side.BOTTOM,
                                yBottom.pxToDp()
                        )
                // The target is the same feature key that onElementAttached matches, so only that
                // element moves.
                applyConstraints(layerContext.features.`竖屏右下banner`, constraint)
            }
            else -> {
            }
        }
    }


    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 88700).isSupported) {
            return
        }
        // Elements attached with any other state are ignored by this delegate.
        if (element.state == layerContext.features.`竖屏右下banner`) {
            // 添加层控制
            if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                // On this path the element never enters elementHolders, so FlagEvent2 is not
                // forwarded to it here.
                ScreenElementRegistry.addElementView(element, 1) {
                }
            } else {
                elementView = element.elementView
                addPage(elementView)
            }
        }
    }

    override fun onElementDetached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 88696).isSupported) {
            return
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88701).isSupported) {
            return
        }
        // Animations are cancelled before the set is cleared, so no held animator is left running
        // once the layer is destroyed.
        super.onDestroy()
        elementHolders.forEach { element -> element.cancelAnimation() }
        elementHolders.clear()
    }

    /**
     * 将元素加入显隐控制
     */
    private fun addPage(elementView: ViewPosition?) {
        if (PatchProxy.proxy(arrayOf(elementView), this, changeQuickRedirect, false, 88699).isSupported) {
            return
        }
        // With the optimize flag on, only the anchor gets fade control; viewers return without
        // adding anything.
        if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value && !layerContext.isAnchor) {
            return
        }
        // A null view adds nothing; otherwise a new FadeAnimator is created on every call.
        elementView?.let {
            elementHolders.add(FadeAnimator(it))
        }
    }

    companion object {
        /**
         * JvmField exposes the field as a plain static, which is how every PatchProxy.proxy call
         * in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
