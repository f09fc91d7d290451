package app.room.item

import android.view.View
import app.card.CardBase
import app.live.list.holder.BaseHolder

/**
 * Base holder whose default bindData ignores card data; subclasses bind items through their
 * adapter.
 */
abstract class TextViewHolder(itemView: View) : BaseHolder(itemView) {
    
    /**
     * 绑定接口，继承自BaseHolder的同名方法
     * @param data 要绑定的数据
     * @param position 数据在 adapter 中的位置
     * @param config 绑定配置
     */
    override fun bindData(data: CardBase<*>, position: Int, config: app.live.list.holder.TextConfig) {
        // 默认实现什么都不做，子类可以重写此方法来实现具体的绑定逻辑
    }
}
