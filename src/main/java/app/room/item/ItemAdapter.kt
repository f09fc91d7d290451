package app.room.item

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Binds one item type to one holder type; onBind takes base types and bindItem takes typed ones.
 */
interface ItemAdapter<T : BaseItem, VH : TextViewHolder> {
    /**
     * 获取该适配器处理的消息类型
     *
     * @return 消息类型
     */
    val viewType: TextViewType

    /**
     * 创建ViewHolder
     *
     * @param layoutInflater LayoutInflater实例
     * @param parent 父容器
     * @return 创建的ViewHolder
     */
    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): VH

    /**
     * 绑定数据到ViewHolder
     *
     * @param holder ViewHolder实例
     * @param item 消息数据
     * @param position 位置
     * @param payloads 载荷
     */
    @Suppress("UNCHECKED_CAST")
    fun onBind(holder: TextViewHolder, item: BaseItem, position: Int, payloads: app.live.list.holder.TextConfig)

    /**
     * 绑定数据到特定的ViewHolder类型
     *
     * @param holder 特定类型的ViewHolder
     * @param item 特定类型的消息数据
     * @param position 位置
     * @param payloads 载荷
     */
    fun bindItem(holder: VH, item: T, position: Int, payloads: app.live.list.holder.TextConfig)

    /**
     * ItemAdapter的辅助类
     */
    object ItemAdapterHelper {
        /**
         * 安全地将数据绑定到ViewHolder
         */
        fun <T : BaseItem, VH : TextViewHolder> bindItemSafely(
            adapter: ItemAdapter<T, VH>,
            holder: TextViewHolder,
            item: BaseItem,
            position: Int,
            payloads: app.live.list.holder.TextConfig
        ) {
            // Unchecked casts: a mismatched holder or item fails only at runtime, with a
            // ClassCastException where the typed value is used.
            @Suppress("UNCHECKED_CAST")
            adapter.bindItem(holder as VH, item as T, position, payloads)
        }
    }
}
