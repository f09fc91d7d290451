/*
 * Feeds one page of the gift panel's RecyclerView from the mutable panels list, which setPanels
 * rebuilds wholesale and the lookup methods read. getItemViewType takes each item's own type, and
 * onCreateViewHolder turns that type into a holder: first a plugin from the gift config, otherwise
 * one of three built-in holders whose layout depends on the first-frame setting. It then sizes the
 * item view to a quarter of the row width. onBindViewHolder counts binds by item name, hides cells
 * of type 0 and 17 unless the backpack last-gift entry may show, and then delegates to the
 * holder's bind.
 */
package app.live.gift.panel

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.config.GiftConfigKey
import app.gift.factory.GiftPlugin
import app.gift.factory.typeMap
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.item.PlaceholderItem
import app.gift.message3.GiftReporter
import app.monitor.ErrorReporter
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import live.util2.LiveUtils

class GiftPageAdapter(
    private val context: Context,
    private val pageType: Int,
    private val viewModel: RoomGiftViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, and read by position, so any outside edit has to be followed by a notify
     * call to keep getItemCount and binding consistent.
     */
    val panels = mutableListOf<ItemBase<*>>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Highest position bound so far; it only ever increases.
     */
    private var lastBoundPosition = -1

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions fall back to the base adapter's type, which is 0 and so coincides
        // with TYPE_STD.
        return if (position in panels.indices) {
            panels[position]?.type ?: super.getItemViewType(position)
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * 设置面板数据，处理选中状态同步和占位符添加。
     * @param items 要显示的礼物项列表，可为null
     */
    fun setPanels(items: List<ItemBase<*>>?, isRefreshed: Boolean) {
        // A null list is ignored entirely: panels keep their old contents and no notify is sent.
        items?.let { items2 ->
            panels.clear()
            // Fetched once before the loop. Items matching its id copy its state and every other
            // item is reset to IDLE, so the selection survives a reload while older states are
            // cleared.
            val currentGiftItem = getCurrentGiftItem()

            for (item in items2) {
                // 同步当前选中的礼物状态
                if (currentGiftItem != null && currentGiftItem.id == item.id) {
                    item.state = currentGiftItem.state
                } else {
                    item.state = ItemBase.State2.IDLE
                }

                panels.add(item)
            }

            // 在背包页面添加占位符（当有背包赠送记录时）
            if (pageType == RET_BACKPACK_GIFT &&
                (if (GiftSendHelper.hasBagGiftRecord()) 1 else 0) != 0) {
                panels.add(PlaceholderItem())
            }

            // Full refresh, because the list was replaced rather than edited.
            notifyDataSetChanged()
        }
    }

    /**
     * 根据ID查找对应的礼物项。
     */
    fun findPanelById(id: Long): ItemBase<*>? {
        // Linear scan that returns the first match, so with duplicate ids the later entries are
        // never returned.
        for (panel in panels) {
            if (panel != null && panel.id == id) {
                return panel
            }
        }
        return null
    }

    /**
     * 获取指定礼物项的位置索引。
     */
    fun indexOfPanel(panel: ItemBase<*>): Int {
        // Matches by equals and returns -1 when the item is absent.
        return panels.indexOf(panel)
    }

    /**
     * 根据视图类型创建对应的ViewHolder。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: GiftViewHolder2<*> = createViewHolderByType(parent, viewType)

        // 记录ViewHolder创建次数，并设置条目尺寸
        GiftViewModels.getGiftViewModel().let { giftViewModel ->
            giftViewModel?.viewHolderCreateTimes?.value.let { timesMap ->
                timesMap?.put(viewType, (timesMap?.get(viewType) ?: 0) + 1)

                val itemContext: Context? = viewHolder.itemView.context
                if (itemContext != null) {
                    val useScreenWidth = viewModel.useScreenWidth
                    val point = Point()
                    // If the service is not a WindowManager, point stays at 0,0 and the
                    // screen-width branch yields a width of 0.
                    if (itemContext.getSystemService(Context.WINDOW_SERVICE) is WindowManager) {
                        (itemContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .defaultDisplay.getSize(point)
                    }
                    // 每行四个条目
                    val itemWidth = if (useScreenWidth) {
                        // A 1080 px wide screen gives 270 px per item.
                        point.x / 4
                    } else {
                        // 398 dp at density 3 is 1194 px, and integer division gives 298 px.
                        UIUtils.dip2Px(itemContext, 398f).toInt() / 4
                    }
                    // The height comes from config with a default of 110 dp, which is 330 px at
                    // density 3.
                    val itemHeightDip = (GiftViewModels.getGiftRepository()
                        .getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ITEM_HEIGHT_DIP, 110) as Number).toInt()
                    val itemHeight = UIUtils.dip2Px(itemContext, itemHeightDip.toFloat()).toInt()
                    // Replaces any params set during inflation with plain ViewGroup params of the
                    // computed size.
                    viewHolder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                }
            }
        }

        // 记录itemView已有父布局的异常情况
        try {
            // RecyclerView throws when a new holder's itemView already has a parent; this only
            // logs and reports the case and still returns the holder.
            if (viewHolder.itemView.parent != null) {
                val crashInfo = "onCreateViewHolder getParent() != null crash hook," +
                        " holder ${viewHolder.javaClass.name} parent ${parent.javaClass.name}" +
                        " viewType $viewType"
                Logger.w("findViewHolderCrash", crashInfo)
                ErrorReporter.report(crashInfo)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return viewHolder
    }

    /**
     * Plugin holders take priority: typeMap maps the view type to a plugin key, and a null holder
     * from the plugin falls through to the built-ins.
     */
    private fun createViewHolderByType(parent: ViewGroup, viewType: Int): GiftViewHolder2<*> {
        // 1. 优先通过插件系统创建
        GiftViewModels.getGiftConfig()?.let { config ->
            val pluginType = typeMap.get(viewType)
            if (pluginType != null) {
                config.getPlugins()[pluginType]?.let { plugin: GiftPlugin ->
                    plugin.createViewHolder(inflater)?.let { return it }
                }
            }
        }

        // 2. 根据优化开关和视图类型创建
        val isFirstFrameOptimized = LiveUtils.getSettingKeyValue(
            LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2,
            "LiveConfigSettingKeys.LI…_FRAME_OPTIMIZE_SWITCH_V2",
            "LiveConfigSettingKeys.LI…_OPTIMIZE_SWITCH_V2.value"
        ) as Boolean

        // Both branches send type 2 to PropViewHolder2, type 17 to LastGiftViewHolder and anything
        // else to GiftItemViewHolder; the setting only switches to the vertical layouts. Views
        // inflated with a null parent get no root layout params, and onCreateViewHolder sets them
        // anyway.
        return if (isFirstFrameOptimized) {
            when (viewType) {
                TYPE_SEND_POTENTIALS -> PropViewHolder2(
                    inflater.inflate(R.layout.garvinia_base_prop_view_holder_new_vertical, null),
                    viewModel
                )
                TYPE_QUICK_RECORD_GIFT -> LastGiftViewHolder(
                    inflater.inflate(R.layout.garvinia_gift_backpack_check_record_item, parent, false),
                    context
                )
                else -> GiftItemViewHolder(
                    inflater.inflate(R.layout.garvinia_base_gift_view_holder_new_vertical, null),
                    viewModel
                )
            }
        } else {
            when (viewType) {
                TYPE_SEND_POTENTIALS -> PropViewHolder2(
                    inflater.inflate(R.layout.garvinia_base_prop_view_holder_new, null),
                    viewModel
                )
                TYPE_QUICK_RECORD_GIFT -> LastGiftViewHolder(
                    inflater.inflate(R.layout.garvinia_gift_backpack_check_record_item, parent, false),
                    context
                )
                else -> GiftItemViewHolder(
                    inflater.inflate(R.layout.garvinia_base_gift_view_holder_new, parent, false),
                    viewModel
                )
            }
        }
    }

    /**
     * 绑定数据到ViewHolder。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; every holder that createViewHolderByType returns is a GiftViewHolder2.
        val viewHolder = holder as GiftViewHolder2<ItemBase<*>>
        val item = panels[position] ?: return

        // 记录ViewHolder绑定次数
        GiftViewModels.getGiftViewModel().let { giftViewModel ->
            giftViewModel?.viewHolderBindTimes?.value.let { timesMap ->
                timesMap?.put(item.name, (timesMap?.get(item.name) ?: 0) + 1)

                // 处理背包快速查看入口显示
                when (item.type) {
                    // Types 0 and 17 start hidden. Only a LastGiftViewHolder on the backpack page
                    // with a bag record can be made visible again.
                    TYPE_STD, TYPE_QUICK_RECORD_GIFT -> {
                        viewHolder.itemView.visibility = View.INVISIBLE
                        if (GiftSendHelper.hasBagGiftRecord() && pageType == RET_BACKPACK_GIFT) {
                            // With pageType equal to 5 here, this is true exactly when the first
                            // panel is not of type 17.
                            val canShowLastGift = !((pageType == RET_BACKPACK_GIFT && panels[0]?.type == TYPE_QUICK_RECORD_GIFT) ||
                                    (pageType != RET_BACKPACK_GIFT && panels[0]?.type == TYPE_STD))
                            if (canShowLastGift && viewHolder is LastGiftViewHolder) {
                                viewHolder.itemView.visibility = View.VISIBLE
                                // Logged on each bind of the visible entry, including rebinds
                                // after scrolling.
                                GiftReporter.logPropRecordEntranceShow("last_gift")
                            }
                        }
                    }
                }

                // Runs after the visibility choice, whether or not the bind-count map exists.
                viewHolder.bind(item, position)

                if (position > lastBoundPosition) {
                    lastBoundPosition = position
                }
            }
        }
    }

    override fun getItemCount(): Int = panels.size

    /**
     * ViewHolder附加到Window时的回调。
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Throws ClassCastException for any holder that is not a GiftViewHolder2.
        super.onViewAttachedToWindow(holder as GiftViewHolder2<*>)
    }

    /**
     * View types 0, 2 and 17 are compared with ItemBase.type, and 5 is compared with pageType to
     * pick out the backpack page.
     */
    companion object {
        private const val TYPE_STD = 0
        private const val TYPE_SEND_POTENTIALS = 2
        private const val TYPE_QUICK_RECORD_GIFT = 17
        private const val RET_BACKPACK_GIFT = 5
    }
}
