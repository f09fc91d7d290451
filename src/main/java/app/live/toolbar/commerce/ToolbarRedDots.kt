/*
 * Attaches red dots to toolbar items and gathers them into a shared TreeSet. Both collect methods
 * do nothing when the ToolbarManager is null and skip a null item list. The filtered variant wraps
 * each ToolbarButton as a ToolbarItem2 and drops those matching excludeCondition, and applyRedDot
 * does the per-item work.
 */
package app.live.toolbar.commerce

import app.live.broadcast.toolbar.RedDotPolicy
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager
import app.reddot.RedDotDelegate
import app.reddot.RedDotManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import java.util.TreeSet

/**
 * 工具栏红点功能配置模块
 */
object ToolbarRedDots {
    @JvmStatic
    fun collectRedDots(
        itemList: List<ToolbarItem2>?,
        dataSource: ToolbarManager?,
        dotSet: TreeSet<RedDotDelegate>,
    ) {
        if (dataSource == null) return
        itemList?.forEach { item ->
            applyRedDot(dataSource, item, dotSet)
        }
    }

    @JvmStatic
    fun collectRedDotsFiltered(
        itemList: List<ToolbarButton>?,
        dataSource: ToolbarManager?,
        dotSet: TreeSet<RedDotDelegate>,
        excludeCondition: ((ToolbarButton) -> Boolean)?,
    ) {
        if (dataSource == null) return
        itemList?.forEach {
            // A null excludeCondition excludes nothing, since null == true is false.
            if (excludeCondition?.invoke(it) == true) return@forEach
            val model = ToolbarItem2.getOrCreate(it)
            applyRedDot(dataSource, model, dotSet)
        }
    }

    fun applyRedDot(
        source: ToolbarManager,
        item: ToolbarItem2,
        dotSet: TreeSet<RedDotDelegate>,
    ) {
        val behavior = source.getListener(item)
        // Items whose listener is missing or has no dot info are left untouched.
        if (behavior?.getDotInfo() != null) {
            val config = behavior.getDotInfo()
            // 红点是否展示由策略按当前按钮和管理器判断
            val condition = { RedDotPolicy.getInstance().shouldShowRedDot(item, source) }
            // The condition lambda is stored, not run here, so the policy is asked only when
            // RedDotManager invokes it.
            item.itemAttr = RedDotManager.createDot(config, condition).also { RedDotManager.joinDotSet(it, dotSet) }
        }
    }
}
