/*
 * Handles a tap on a DIY gift card. It reloads the card's image at the card's current index, then
 * reports a click event for the owner's selected gift, flagging whether any pending card has the
 * same plugin combination.
 */
package app.gift.diy.cache

import android.view.View
import app.gift.message2.GiftCard
import app.gift.message3.GiftReporter
import app.gift.message2.PluginInfo
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy.DIYGiftWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 礼物卡片点击监听器
 */
class GiftItemClickListener(
    private val widget: DIYGiftWidget.CardViewHolder,
    private val gift: GiftCard
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 63676).isSupported) {
            return
        }
        // The index is looked up at click time, so a card no longer in the owner's list does
        // nothing.
        val position = widget.owner.cards.indexOf(gift)
        if (position < 0) {
            return
        }
        widget.owner.loadCardImage(gift, position, true)
        // Without a selected gift the image still reloads, but no event is reported.
        val currentGift = widget.owner.gift ?: return
        
        // 待处理卡片中是否有插件组合相同的卡片
        val clickable = widget.owner.pendingCards.any { 
            PluginInfo.helper.isSameList(it.plugins, gift.plugins) 
        }
        
        // 上报点击埋点
        GiftReporter.logCustomizeBuffClick(
            currentGift.giftId, 
            currentGift.diamondCount, 
            clickable, 
            position, 
            gift.cardId, 
            widget.owner.collectIds(gift.plugins),
            "click"        
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
