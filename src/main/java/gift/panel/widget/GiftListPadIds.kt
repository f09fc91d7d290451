/*
 * Reuses GiftListIds view ids but swaps in the pad list layout.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

class GiftListPadIds : GiftListIds() {
    override fun layoutId(): Int = R.layout.garvinia_base_gift_list_widget_pad
}
