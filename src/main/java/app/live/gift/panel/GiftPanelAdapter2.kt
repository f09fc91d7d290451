/*
 * Lays out a panel of gift and prop cells from a list of tabs, where each tab is a list of items,
 * and exposes them as one flat sequence of adapter positions. setItems replaces the tabs and
 * refreshes the list. getItemCount, getItemViewType and onBindViewHolder resolve flat positions
 * through getSize and getPanel. onCreateViewHolder prefers a plugin holder from the gift config
 * and otherwise picks a built-in holder by view type, then sizes each cell to a quarter of a fixed
 * width. Lookup helpers search the tabs by id, by id plus rank, or by equality.
 */
package app.live.gift.panel

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.monitor.ErrorReporter
import app.common.util.ScreenUtils2
import app.live.feature.LiveFeatureFlags
import app.gift.helper.GiftViewModels
import app.gift.helper.getTabCount
import app.gift.message3.GiftReporter
import app.gift.factory.typeMap
import app.gift.config.GiftConfigKey
import app.gift.item.ItemBase
import app.feature.pageselect.rules.RoomGiftViewModel
import com.bytedance.android.live.gift.R
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils

/**
 * 礼物面板适配器
 */
class GiftPanelAdapter2(
    private val context: Context,
    private val viewModel: RoomGiftViewModel,
    private val showLastGift: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Tabs are kept in order, and flat positions are assumed to run through them one after
     * another, which is why getPanelOffset and the last-gift search both add up list sizes.
     */
    private val panels = mutableListOf<MutableList<ItemBase<*>>>()
    /**
     * Highest position bound since the last reset; it is raised only in onBindViewHolder and set
     * back to -1 by reset.
     */
    private var lastBoundPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建 ViewHolder，优先使用插件提供的 ViewHolder
        val holder: RecyclerView.ViewHolder = when {
            // A plugin holder is tried only when a config exists and typeMap maps this viewType; a
            // null at any step falls through to the built-in holders below.
            GiftViewModels.getGiftConfig() != null -> {
                val bannerType = typeMap[viewType]
                bannerType?.let { type ->
                    GiftViewModels.getGiftConfig()?.getPlugins()?.get(type)?.createViewHolder(inflater)
                }
            }
            else -> null
        } ?: when (viewType) {
            // Type 2 is inflated with no root, unlike the other two; its layout params are
            // replaced below whenever the view has a context.
            2 -> PropViewHolder(
                inflater.inflate(R.layout.garvinia_base_prop_view_holder_new, null),
                viewModel
            )
            17 -> LastGiftViewHolder(
                inflater.inflate(R.layout.garvinia_gift_backpack_check_record_item, parent, false),
                context // 传递 Context 给 ViewHolder
            )
            else -> GiftPanelViewHolder(
                inflater.inflate(R.layout.garvinia_base_gift_view_holder_new, parent, false),
                viewModel
            )
        }

        // 设置 itemView 尺寸
        holder.itemView.let { view ->
            view.context?.let { context ->
                val isPendingGift = viewModel.isPendingGift
                val point = Point()
                if (context.getSystemService(Context.WINDOW_SERVICE) is WindowManager) {
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    windowManager.defaultDisplay.getSize(point)
                }
                LiveFeatureFlags.isLiveNavEnabled()
                val pendingTotalWidth = ScreenUtils2.dpToPxInt(375f)
                // Pending gifts get a quarter of 375dp and others a quarter of 398dp; at density
                // 2, 398dp gives 796px, so each cell is 199px wide.
                val itemWidth = if (isPendingGift) {
                    pendingTotalWidth / 4
                } else {
                    val totalWidth = UIUtils.dip2Px(context, 398f).toInt()
                    totalWidth / 4
                }

                // The height comes from config with a default of 110 dip, read through Number so
                // any numeric config type works; at density 3 the default gives 330px.
                val totalHeight = UIUtils.dip2Px(
                    context,
                    (GiftViewModels.getGiftRepository()
                        .getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ITEM_HEIGHT_DIP, 110)
                            as Number).toInt().toFloat()
                ).toInt()

                val params = ViewGroup.LayoutParams(itemWidth, totalHeight)
                view.layoutParams = params
            }
        }

        // 检查 View 是否已经有父布局
        try {
            // A parent here is only logged and reported, and the holder is returned either way;
            // any exception from the check is printed and ignored.
            if (holder.itemView.parent != null) {
                val message = "onCreateViewHolder getParent() != null crash hook," +
                        " holder ${holder.javaClass.name}" +
                        " parent ${parent.javaClass.name}" +
                        " viewType $viewType"
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unchecked cast, so every holder, plugin ones included, must be a GiftViewHolder2, or
        // a ClassCastException is thrown here.
        val viewHolder = holder as GiftViewHolder2<ItemBase<*>>
        // Positions that getPanel cannot resolve are left unbound.
        val panel = getPanel(panels, position) ?: return

        // 处理特殊类型 0 和 17
        when (panel.type) {
            // Types 0 and 17 start out invisible, and only the last-gift record cell can be made
            // visible again.
            0, 17 -> {
                viewHolder.itemView.visibility = View.INVISIBLE

                // 检查是否需要显示最后一次的礼物位置
                if (showLastGift) {
                    var lastGiftIndex: Int? = null
                    var offset = 0
                    for (tabIndex in panels.indices) {
                        val list = panels[tabIndex]
                        // Only the tab at index getTabCount(5) is examined; offset by then holds
                        // the total size of the tabs before it.
                        if (tabIndex == getTabCount(5)) {
                            var count = 0
                            for (item in list) {
                                if (item.type != 17) {
                                    count++
                                }
                            }
                            // 按每页 8 项、每行 4 项换算末尾位置
                            val remainder = count % 8
                            val rowShift = remainder / 4
                            lastGiftIndex = remainder % 4 * 2 + (count - remainder + rowShift) + offset
                            break
                        }
                        offset += list.size
                    }
                    // The index stays null when no tab exists at that index, and then nothing is
                    // revealed.
                    if (lastGiftIndex != null) {
                        // 检查显示条件
                        val showRecord = panels[getTabCount(5)].firstOrNull()?.let { it.type != 17 } ?: false
                        if (showRecord && lastGiftIndex == position && viewHolder is LastGiftViewHolder) {
                            // The exposure is logged on every bind that reveals the cell, so
                            // rebinding logs it again.
                            GiftReporter.logPropRecordEntranceShow("last_gift")
                            viewHolder.itemView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // 绑定数据
        viewHolder.bind(panel, position)
        // 记录最后绑定的位置
        if (position > lastBoundPosition) {
            lastBoundPosition = position
        }
    }

    override fun getItemCount() = getSize(panels)

    override fun getItemViewType(position: Int): Int = when {
        // Out-of-range positions and unresolved panels fall back to the default view type.
        position < 0 || position >= getSize(panels) -> super.getItemViewType(position)
        else -> getPanel(panels, position)?.type ?: super.getItemViewType(position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    fun reset() {
        lastBoundPosition = -1
    }

    /**
     * Each inner list is copied into a new mutable list, but the items themselves are shared with
     * the caller.
     */
    fun setItems(items: List<List<ItemBase<*>>>) {
        panels.clear()
        items.forEach { panels.add(it.toMutableList()) }
        notifyDataSetChanged()
    }

    /**
     * Returns the first match in tab order and then item order, so later duplicates are never
     * found.
     */
    fun findByItemId(itemId: Long): ItemBase<*>? {

        panels.forEach { panelList ->
            panelList.forEach { panel ->
                if (panel.id == itemId) {
                    return panel
                }
            }
        }
        return null
    }

    /**
     * Both id and rank must match, so the same gift under another rank does not count; null input
     * returns null.
     */
    fun findEquivalentItem(item: ItemBase<*>?): ItemBase<*>? {
        // 根据 id 和 rank 匹配
        if (item != null) {
            panels.forEach { panelList ->
                panelList.forEach { panel ->
                    if (panel.id == item.id && panel.rank == item.rank) {
                        return panel
                    }
                }
            }
        }
        return null
    }

    /**
     * Scans every flat position with ==, and returns -1 for null or when no match is found.
     */
    fun indexOfItem(item: ItemBase<*>?): Int {
        return if (item != null) {
            (0 until getSize(panels)).firstOrNull { getPanel(panels, it) == item } ?: -1
        } else -1
    }

    /**
     * 获取指定面板之前所有面板的项数偏移量
     * @param panelIndex 面板位置，会先换算为标签索引
     * @return 前面所有面板的项目总数
     */
    fun getPanelOffset(panelIndex: Int): Int {
        // Adds up the sizes of tabs whose index is below getTabCount(panelIndex); for tabs of size
        // 8, 12 and 5 and a tab index of 2, the result is 20.
        var offset = 0
        // 获取指定面板位置的标签索引
        val tabIndex = getTabCount(panelIndex)
        // 遍历所有面板，累加在指定位置之前的面板项数
        for (currentIndex in panels.indices) {
            if (currentIndex < tabIndex) {
                offset += panels[currentIndex].size
            }
        }
        return offset
    }
}
