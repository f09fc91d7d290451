/*
 * Binds the last-gift entry. The bound item is ignored, and a click opens the bag gift record page
 * and logs the entrance click with source "last_gift".
 */
package app.live.gift.panel

import android.content.Context
import android.view.View
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.item.ItemBase
import app.gift.message3.GiftReporter

/**
 * 简化的 ViewHolder，用于“上次送的礼物”区块。
 * 点击后打开礼物记录页面。
 */
class LastGiftViewHolder(itemView: View, val context: Context?) :
    GiftViewHolder2<ItemBase<*>>(itemView) {

    override fun bindData(absPanel: ItemBase<*>?) {
        itemView.setOnClickListener {
            // Without a context the click does nothing, including the logging.
            if (context != null) {
                GiftSendHelper.openBagGiftRecord(context)
                GiftReporter.logPropRecordEntranceClick("last_gift")
            }
        }
    }
}
