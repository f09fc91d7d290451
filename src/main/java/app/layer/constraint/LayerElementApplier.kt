/*
 * Turns the rules of each element's ConstraintBuilder into ConstraintSet edits on a Layer2 and
 * applies them. applyLayer first indexes every descriptor of a layer in idIndexes, then runs
 * applyElement for each one. applyElement sizes the view through applyBias, connects each rule to
 * the parent or to another indexed element, and sets visibility, padding, clipping and background
 * on the view. When LAYER_GLOBAL_ELEMENT is off, CustomParentKind elements are kept in
 * globalElements, and other layers anchor to them through one LightView per layer, recorded in
 * childViewIds and refreshed by applyToChilds. When the flag is on, rules anchored outside the
 * layer are rewritten to the parent and handed to GlobalElementCenter.
 */
package app.layer.constraint

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.layer.LayerContext
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.layer.Layer2
import app.layer.core.CustomParentKind
import app.layer.core.Layer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Rule
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.view.LayerManager
import com.bytedance.android.live.core.view.LightView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 用于在某个 Layer 内应用 Elements。
 */
class LayerElementApplier(private val globalElementCenter: GlobalElementCenter) {

    // 用于存储元素ID索引，包含两元素一是元素id，二是所处layer的index
    private val idIndexes: MutableMap<ParentKind, IdAndLayerIndexPair> =
        mutableMapOf()

    //存储layer内生成LighView时的生成id，用于避免重复生成，因为一个layer内的LightView只用一个即可。
    private val childViewIds: MutableMap<ParentKind, MutableMap<Layer2, Int>> =
        mutableMapOf()

    /**
     * Filled only while LAYER_GLOBAL_ELEMENT is off, and only with CustomParentKind elements. A
     * cross-layer anchor whose type is a key here goes through applyGlobalElements instead of a
     * direct connect.
     */
    private val globalElements: MutableMap<ParentKind, ConstraintBuilder> =
        mutableMapOf()
    /**
     * Written on every applyElement and read by applyLayer, so a constraint applied once for a
     * view id is reused instead of being fetched from the descriptor again.
     */
    private val elementsById: MutableMap<Int, ConstraintBuilder> =
        mutableMapOf() // 按元素 id 缓存约束

    /**
     * The element's view id plus its layer's index. Comparing layerIndex values is how anchors in
     * another layer are detected.
     */
    data class IdAndLayerIndexPair(val id: Int, val layerIndex: LayerIndex)

    /**
     * 应用元素布局
     * @param layer     元素所在layer，并非目标layer。
     */
    fun applyElement(
        parentKind: ParentKind,
        constraint: ConstraintBuilder,
        layer: Layer2,
        set: ConstraintSet
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    parentKind,
                    constraint,
                    layer,
                    set
                ), this, changeQuickRedirect, false, 8609
            ).isSupported
        ) return
        //检查 并缓存元素
        if (!LayerManager.LAYER_GLOBAL_ELEMENT.value) {
            // Global elements may only connect to the parent. checkGlobalElement throws otherwise,
            // before anything is written to the set.
            checkGlobalElement(parentKind, constraint)
            // 如果元素是全局的，存储在 globalElements 中
            if (parentKind is CustomParentKind) {
                globalElements[parentKind] = constraint
            }
        }
        val rules = constraint.rules
        // 初始化元素索引
        if (!idIndexes.containsKey(parentKind)) {
            // The first registration wins here. The view id and layer index come from the
            // element's own layer, and later calls for the same kind keep them unless applyLayer
            // overwrites the entry.
            val pair = IdAndLayerIndexPair(
                id = layer.getElementIndex(parentKind),
                layerIndex = layer.layerIndex,
            )
            idIndexes[parentKind] = pair
        }
        // Created only when a rule is rewritten, so elements with no cross-layer anchors never
        // allocate the list.
        val generatedRules by lazy(ElementListFactory::invoke)
        idIndexes[parentKind]?.let { cache ->
            elementsById[cache.id] = constraint
            applyBias(cache.id, set, constraint)
            // 处理每个规则
            var isAnchoredToElementInOtherLayers = false
            rules.forEach { rule ->
                //检查 Layer 内是否锚点在元素内。 生成全局元素
                val newRule =
                    if (LayerManager.LAYER_GLOBAL_ELEMENT.value && rule.isParentAnchored()) {
                        val anchor = rule.anchor
                        if (layer.findElement(anchor.anchorType!!) == null) {
                            isAnchoredToElementInOtherLayers = true
                            // The original rule, not the parent-anchored copy, is collected, so
                            // GlobalElementCenter receives the real cross-layer anchor.
                            generatedRules += rule
                            // 锚点元素不在当前 Layer 内，改为锚定到 parent
                            rule.toParentRule()
                        } else {
                            rule
                        }
                    } else {
                        rule
                    }
                //process
                val anchor = newRule.anchor
                if (anchor.isParent) {
                    connectToParent(set, newRule, cache.id)
                } else {
                    // An anchor type that was never indexed gives null for both ref and
                    // refLayerIndex. Null then differs from this element's layerIndex, so the
                    // local-test checks below throw; otherwise connectElement skips the rule.
                    val ref = idIndexes[anchor.anchorType]?.id
                    val refLayerIndex =
                        idIndexes[anchor.anchorType]?.layerIndex
                    if (!LayerManager.LAYER_GLOBAL_ELEMENT.value) {
                        // When the anchor is in a different layer and is a known global element,
                        // the connection goes through this layer's LightView rather than the
                        // anchor's id, which was indexed from another layer.
                        if (refLayerIndex != cache.layerIndex && globalElements.containsKey(
                                anchor.anchorType
                            )
                        ) {
                            applyGlobalElements(
                                set,
                                rule,
                                cache.id,
                                layer
                            )
                        } else {
                            // Only under local tests does a cross-layer anchor throw. In other
                            // cases the connect is still attempted with the other layer's id.
                            if (LocalTestUtils.isLocalTest2() && refLayerIndex != cache.layerIndex) {
                                throw RuntimeException(
                                    "$parentKind " +
                                            "依赖的 ${anchor.anchorType} " +
                                            "不在同一个 Layer，不符合规范"
                                )
                            }
                            connectElement(set, cache.id, ref, rule)
                        }
                    } else {
                        if (LocalTestUtils.isLocalTest2() && refLayerIndex != cache.layerIndex) {
                            throw RuntimeException(
                                "$parentKind " +
                                        "和 ${anchor.anchorType} " +
                                        "不在同一个 Layer，" +
                                        "或 ${anchor.anchorType} 无法被加载"
                            )
                        }
                        connectElement(set, cache.id, ref, rule)
                    }
                }
            }

            // 获取元素视图
            val elementContainer = layer.findViewById<View>(cache.id)
            // lastIndex holds a pending visibility, with -1 meaning none. With -1, the view's
            // current visibility is copied; any other value is applied once and then reset to -1.
            val lastVisibility = constraint.lastIndex
            if (lastVisibility == -1) {
                //设置可见类型
                set.setVisibility(cache.id, elementContainer.visibility)
            } else {
                set.setVisibility(cache.id, lastVisibility)
                constraint.lastIndex = -1
            }
            // 设置内边距
            elementContainer.setPadding(
                constraint.biasX.toInt(),
                constraint.offset.toInt(),
                constraint.biasY.toInt(),
                constraint.ratio.toInt()
            )

            // 设置剪裁相关属性
            if (elementContainer is ViewGroup) {
                elementContainer.clipChildren = constraint.matchConstraint
                elementContainer.clipToPadding = constraint.dirty
            }

            // 设置背景
            (if (constraint.priority != 0) constraint.priority else null)?.let {
                // A priority of 0 means no background. Any other value is used as a drawable
                // resource id.
                elementContainer.setBackgroundResource(
                    it.toInt()
                )
            }
            // 如果有任何在其他层的元素被锚定，将它们捕获到全局元素中
            if (isAnchoredToElementInOtherLayers) {
                // Registered only when at least one rule was rewritten, and only if the layer
                // finds its own element for parentKind. The entry carries the original rules.
                layer.findElement(parentKind)?.let {
                    globalElementCenter.attachElement(
                        layer, GlobalElementCenter.ElementEntry(
                            it,
                            generatedRules
                        )
                    )
                }
            }
        }
    }

    /**
     * Clones the layer's current constraints, applies one element through the main overload, and
     * writes the set back right away, so each call does its own applyTo.
     */
    fun applyElement(
        parentKind: ParentKind,
        constraint: ConstraintBuilder,
        layer: Layer2,
        context: LayerContext
    ) {
        val set = ConstraintSet()
        set.clone(layer)
        applyElement(parentKind, constraint, layer, set)
        set.applyTo(layer)
    }

    /**
     * Replays a global element's size and parent connections onto each LightView that
     * applyGlobalElements created for it, using one ConstraintSet per layer. A target with no
     * LightViews does nothing.
     */
    fun applyToChilds(target: ParentKind, constraint: ConstraintBuilder) {
        childViewIds[target]?.forEach { (layer, id) ->
            val set = ConstraintSet()
            set.clone(layer)
            applyBias(id, set, constraint)
            constraint.rules.forEach { connectToParent(set, it, id) }
            set.applyTo(layer)
        }
    }

    private fun applyGlobalElements(
        set: ConstraintSet,
        rule: Rule,
        id: Int,
        layer: Layer2
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    set,
                    rule,
                    id,
                    layer
                ), this, changeQuickRedirect, false, 8607
            ).isSupported
        ) return
        // The anchor's kind keys childViewIds, so every element in one layer that is anchored to
        // the same global kind shares one LightView.
        val parentKind = rule.anchor.anchorType!!
        val createdLightViews = childViewIds.getOrPut(parentKind) { mutableMapOf() }
        val globalLightViewId = if (createdLightViews.containsKey(layer)) {
            createdLightViews[layer]
        } else {
            // 每个 layer 只创建一个 LightView，作为全局元素的锚点
            val lightView = LightView(layer.context)
            // The LightView is inserted at index 0 with WRAP_CONTENT (-2) in both directions, then
            // given a generated id that is stored per layer.
            layer.addView(lightView, 0, ConstraintLayout.LayoutParams(-2, -2))
            lightView.id = ViewCompat.generateViewId()
            createdLightViews[layer] = lightView.id
            lightView.id
        }
        connectElement(set, id, globalLightViewId, rule)
    }

    /**
     * Connects rule.startSide of id to rule.endSide of ref, and a null ref adds nothing. A nonzero
     * marginDp is converted to px and takes precedence over marginPx; for example, marginDp 0 with
     * marginPx 12 connects with 12 px.
     */
    fun connectElement(
        set: ConstraintSet,
        id: Int,
        ref: Int?,
        rule: Rule
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    set,
                    id,
                    ref,
                    rule
                ), this, changeQuickRedirect, false, 8606
            ).isSupported
        ) return
        // 连接到引用的元素
        if (ref != null) {
            if (rule.marginDp != 0f) {
                set.connect(
                    id,
                    rule.startSide,
                    ref,
                    rule.endSide,
                    ScreenUtils2.dpToPxInt(rule.marginDp)
                )
            } else {
                set.connect(
                    id,
                    rule.startSide,
                    ref,
                    rule.endSide,
                    rule.marginPx
                )
            }
        }
    }


    /**
     * Parent counterpart of connectElement. It is used for parent-anchored and rewritten rules,
     * and for LightViews in applyToChilds.
     */
    fun connectToParent(
        set: ConstraintSet,
        rule: Rule,
        id: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    set,
                    rule,
                    id
                ), this, changeQuickRedirect, false, 8605
            ).isSupported
        ) return
        // 优先使用 dp 边距；0 为 parent 的 id
        if (rule.marginDp != 0f) {
            set.connect(
                id, rule.startSide,
                0, rule.endSide,
                ScreenUtils2.dpToPxInt(rule.marginDp)
            )
        } else {
            set.connect(
                id, rule.startSide,
                0, rule.endSide,
                rule.marginPx
            )
        }
    }

    /**
     * Sets the width, then the height. A negative value passes through as a ConstraintSet size
     * constant (for example, -2f becomes WRAP_CONTENT), a positive one is converted from dp to px,
     * and zero takes sideIndex for the width and flags for the height.
     */
    fun applyBias(
        id: Int,
        set: ConstraintSet,
        constraint: ConstraintBuilder
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    id,
                    set,
                    constraint
                ), this, changeQuickRedirect, false, 8603
            ).isSupported
        ) return
        // 处理宽度和高度
        constraint.width.let { width ->
            if (width < 0) {
                set.constrainWidth(id, width.toInt())
            } else if (width > 0) {
                set.constrainWidth(id, ScreenUtils2.dpToPxInt(width))
            } else {
                set.constrainWidth(id, constraint.sideIndex)
            }
        }
        constraint.height.let { height ->
            if (height < 0) {
                set.constrainHeight(id, height.toInt())
            } else if (height > 0) {
                set.constrainHeight(id, ScreenUtils2.dpToPxInt(height))
            } else {
                set.constrainHeight(id, constraint.flags)
            }
        }
    }


    private fun checkGlobalElement(
        parentKind: ParentKind,
        constraint: ConstraintBuilder
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    parentKind,
                    constraint
                ), this, changeQuickRedirect, false, 8601
            ).isSupported
        ) return
        // Only CustomParentKind elements are checked; other kinds pass without a check.
        if (parentKind !is CustomParentKind) return
        // 遍历约束以确保它们都锚定在 parent 上
        constraint.rules.forEach { rule ->
            if (!rule.anchor.isParent) {
                throw RuntimeException(
                    parentKind.toString() +
                            " 是 global，所以只能 connect Parent."
                )
            }
        }

    }

    fun applyLayer(layer: Layer2, context: LayerContext) {
        if (PatchProxy.proxy(
                arrayOf(
                    layer,
                    context
                ), this, changeQuickRedirect, false, 8600
            ).isSupported
        ) return
        // Indexes every descriptor before any constraint is written, so anchors resolve in
        // whatever order the descriptors come. Entries here overwrite ones left by earlier
        // applyElement calls.
        layer.descriptorSet.forEach {
            val id1: ParentKind = it.getParentType(context)
            val id = layer.getElementIndex(id1)
            idIndexes[it.getParentType(context)] =
                IdAndLayerIndexPair(id, layer.layerIndex)
        }

        // 创建一个新的 ConstraintSet 用于应用约束
        val constraintSet = ConstraintSet()

        // 克隆当前 layer 的布局约束
        constraintSet.clone(layer)

        // Each descriptor gets its own PatchProxy check, and a supported result skips only that
        // descriptor.
        layer.descriptorSet.forEach { descriptor ->
            if (PatchProxy.proxy(
                    arrayOf(
                        layer,
                        context,
                        descriptor,
                        constraintSet
                    ), this, changeQuickRedirect, false, 8604
                ).isSupported
            ) return@forEach
            val id = layer.getElementIndex(descriptor.getParentType(context))
            // An element whose getElementIndex is -1 is skipped. A descriptor with no cached
            // constraint and a null layer state is skipped too.
            if (id != -1) {
                // 优先使用已缓存的约束
                val constraint = if (elementsById.containsKey(id)) {
                    elementsById[id]!!
                } else {
                    (descriptor as Layer<LayerContext>).getLayerState(context) ?: return@forEach
                }
                applyElement(descriptor.getParentType(context), constraint, layer, constraintSet)
            }
        }
        // 应用所有子元素的约束
        try {
            // 应用时出现类型转换异常则忽略
            constraintSet.applyTo(layer)
            layer.setConstraintSet(null)
        } catch (e: ClassCastException) {
        }
    }

    /**
     * Holds the changeQuickRedirect that every PatchProxy.proxy call in this class passes.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
