/*
 * Gift presenter for simple resource items. canShow never lets an item through, but a type 3 item
 * still triggers its action as a side effect of the check and opens the gift panel.
 * createBannerItem turns an itemType 2 gift into a ResourceItem that wraps a BannerInRoom, and
 * leaves every other gift to the base presenter.
 */
package app.gift.panel

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.gift.factory.BaseGiftPresenter
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.item.ResourceItem
import app.gift.message2.GiftInfo
import app.live.gift.panel.GiftViewHolder
import app.live.gift.panel.GiftViewHolder2
import app.live.model3.BannerInRoom

class GiftSimpleFactory(dataCenter: DataCenter, context: Context) :
    BaseGiftPresenter(dataCenter, context) {

    override fun createViewHolder(layoutInflater: LayoutInflater): GiftViewHolder2<ItemBase<*>> {
        val view = layoutInflater.inflate(R.layout.garvinia_gift_simple_view_holder, null)
        return GiftViewHolder(view)
    }

    override fun canShow(panel: ItemBase<*>?): Boolean {
        // The gift panel opens for any type 3 item, even one that is not a ResourceItem and so
        // dispatches nothing.
        if (panel != null && panel.type == 3) {
            if (panel is ResourceItem) {
                GiftActionDispatcher.dispatchAction(getContext(), panel.data, null)
            }
            GiftViewModels.getGiftConfig()?.openGiftPanel()
        }
        return false
    }

    override fun createBannerItem(gift: GiftInfo): ItemBase<*>? {
        if (gift.itemType == 2) {
            val banner = BannerInRoom()
            // Only the scheme url, the image and the name are copied from the gift into the
            // banner.
            banner.schemaUrl = gift.schemeUrl
            banner.image = gift.giftImage
            banner.text = gift.giftName
            return ResourceItem(banner)
        }
        return super.createBannerItem(gift)
    }
}
