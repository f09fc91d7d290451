/*
 * Binds a deal into the custom-amount game item layout: the icon image, dark-panel colours, then
 * the price tip and the input prompt. There is no description or price text. Selection only
 * forwards to the callback, without touching the item's selected state or reacting to selectedId.
 */
package live.recharge.deal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.image.ImageLoader
import app.live.recharge2.ChargeDeal
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.recharge.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.recharge.util.RechargeEntranceUtils
import app.live.recharge2.CustomDeal

class GameIconDealHolder(itemView: View) : DealViewHolder(itemView) {

    private val iconView: HSImageView? = itemView.findViewById(R.id.game_diamond_icon)

    private val hintView: TextView? = itemView.findViewById(R.id.game_diamond_hint)

    private val diamondTipView: TextView? = itemView.findViewById(R.id.diamond_tip)

    private val diamondLayout: View? = itemView.findViewById(R.id.game_diamond_layout)

    override fun bindDeal(chargeDeal: ChargeDeal, position: Int, selectedId: Long) {
        // Stores deal and position first so select reports the right position.
        super.bindDeal(chargeDeal, position, selectedId)
        ImageLoader.showModelHS(iconView, chargeDeal.iconImage)
        adaptationDarkMode()
        diamondTipView(chargeDeal)
    }

    override fun select(userSelect: Boolean) {
        // Reports holder, position and whether the user chose it; itemView.isSelected stays
        // unchanged.
        callback?.onHolderSelected(this, dealPosition, userSelect)
    }

    override fun deselect() {

    }

    /**
     * 日夜间模式适配
     */
    @Suppress("deprecation")
    private fun adaptationDarkMode() {
        // Only a value of 1 recolours the hint, swaps the background and sets the dark icon
        // placeholder; other values leave the layout's defaults.
        if (LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value == 1) {
            hintView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_diamond_color_white))
            diamondLayout?.background = itemView.context.getDrawable(R.drawable.garvinia_bg_recharge_deal_selector_black)
            // placeholder image of the drawee hierarchy
            iconView?.hierarchy?.setPlaceholderImage(R.drawable.garvinia_recharge_diamond_game_place_image_black)
        }
    }

    /**
     * 自定义金额标签展示
     */
    private fun diamondTipView(deal: ChargeDeal) {
        // For a plain deal or the old style, the tip's visibility is left as it is.
        if (deal is CustomDeal && RechargeEntranceUtils.isRechargeEntranceNewStyle()) {
            val quotaInFen = RechargeEntranceUtils.customPriceFor(deal)
            // The price in hundredths is shown as whole units by truncation: 550 gives 5.5 and
            // then 5. Zero or less hides the tip.
            if (quotaInFen > 0) {
                diamondTipView?.setVisibilityVisible()
                diamondTipView?.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_live_custom_recharge_price_tip,
                    (quotaInFen.toFloat() / 100).toInt()
                )
            } else {
                diamondTipView?.setVisibilityGone()
            }
        }

        // Recharge Entrance
        if (RechargeEntranceUtils.isRechargeEntranceVisible()) {
            // This check runs for every deal, custom or not, and replaces the hint with the
            // input-money prompt.
            hintView?.text = ScreenUtils2.getString(R.string.garvinia_input_money)
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent; RecyclerView attaches the view itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup): GameIconDealHolder = GameIconDealHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_recharge_dialog_game_deal_custom, parent, false)
        )
    }
}
