/*
 * Binds a deal into the game item layout: a description line, the diamond count with its coin
 * label, the formatted exchange price and the icon image, then selection and dark-panel colours.
 * Selection here flips itemView.isSelected. A bind whose deal id equals selectedId selects itself
 * and notifies the callback.
 */
package live.recharge.deal.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.recharge.ChargeFormatter
import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.livesdk.config.LiveSettingKeys

class GameDescDealHolder(itemView: View) : DealViewHolder(itemView) {

    private val iconView: HSImageView? = itemView.findViewById(R.id.game_diamond_icon)

    private val countView: TextView? = itemView.findViewById(R.id.game_diamond_count)

    private val priceView: TextView? = itemView.findViewById(R.id.game_diamond_price)

    private val descView: TextView? = itemView.findViewById(R.id.game_desc)

    private val layoutView: View? = itemView.findViewById(R.id.game_diamond_layout)

    override fun bindDeal(chargeDeal: ChargeDeal, position: Int, selectedId: Long) {
        super.bindDeal(chargeDeal, position, selectedId)

        if (!TextUtils.isEmpty(chargeDeal.describe)) {
            descView?.setVisibilityVisible()
            descView?.text = chargeDeal.describe
        } else {
            descView?.setVisibilityGone()
        }

        // The coin label comes from the host wallet settings map and is appended directly after
        // the count, so a count of 60 with label X shows 60X.
        val coinName = ServiceLocator
                .getService(IRechargeService::class.java)
                .hostWalletSetting["vcd_short_coin_mark"] as String?
        countView?.text = chargeDeal.diamondCount.toString() + coinName
        // exchangePrice goes through the shared formatter before it fills the real-price template
        // string.
        val priceText = ChargeFormatter.formatDefaultPrice(chargeDeal.exchangePrice)
        priceView?.text = ScreenUtils2.getFormattedString(R.string.garvinia_recharge_dialog_real_price, priceText)
        ImageLoader.showModelHS(iconView, chargeDeal.iconImage)

        // A matching id selects during bind with userSelect true, so the callback fires on each
        // such bind, not only on a tap; a non-matching id leaves the selected flag as it was.
        if (chargeDeal.id == selectedId) {
            select(true)
        }

        adaptationDarkMode()
    }

    override fun select(userSelect: Boolean) {
        // Sets the flag before notifying, so the listener already sees this item as selected.
        itemView.isSelected = true
        callback?.onHolderSelected(this, dealPosition, userSelect)
    }

    override fun deselect() {
        // Only clears the flag; the callback is not notified.
        itemView.isSelected = false
    }

    /**
     * 日夜间模式适配
     */
    @Suppress("deprecation")
    private fun adaptationDarkMode() {
        // Applies only for a setting value of 1, and also swaps the icon placeholder for the dark
        // variant.
        if (LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value == 1) {
            countView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_diamond_color_white))
            priceView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_old_price_color_white))
            layoutView?.background = itemView.context.getDrawable(R.drawable.garvinia_bg_recharge_deal_selector_black)
            // placeholder image of the drawee hierarchy
            iconView?.hierarchy?.setPlaceholderImage(R.drawable.garvinia_recharge_diamond_game_place_image_black)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): GameDescDealHolder = GameDescDealHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_recharge_dialog_game_deal, parent, false)
        )
    }
}
