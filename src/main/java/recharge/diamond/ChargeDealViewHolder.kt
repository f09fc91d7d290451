/*
 * Shows one recharge deal as a selectable list row. The init block looks up the child views once.
 * bindDeal then fills the description, the diamond count with the short coin name and the price,
 * and wires the row's touch and click listeners. select and deselect only flip the row's selected
 * state, and select also reports the holder and its position to the shared callback.
 */
package recharge.diamond

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.recharge2.ChargeDeal
import app.live.room.config.CoinNames
import app.ui.util.PassThroughTouchListener
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.view.DiamondFitTextView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import live.recharge.deal.holder.DealViewHolder
import recharge.format.PriceFormatter

class ChargeDealViewHolder(itemView: View) : DealViewHolder(itemView) {
    @JvmField
    var topDescView: TextView? = null
    @JvmField
    var diamondView: DiamondFitTextView? = null
    @JvmField
    var discountPriceView: TextView? = null
    @JvmField
    var itemLayout: RelativeLayout? = null
    @JvmField
    var topDescNewView: TextView? = null

    override fun bindDeal(chargeDeal: ChargeDeal, position: Int, value: Long) {
        super.bindDeal(chargeDeal, position, value)
        // Only the empty case touches topDescNewView; a non-empty describe shows topDescView and
        // leaves topDescNewView as it was.
        if (!TextUtils.isEmpty(chargeDeal.describe)) {
            topDescView?.let { it.setVisibilityVisible() }
            topDescView?.text = chargeDeal.describe
        } else {
            topDescView?.let { it.setVisibilityGone() }
            topDescNewView?.let { it.setVisibilityGone() }
        }
        // The cast is unchecked: a null or non-CoinNames setting value throws here, before any
        // diamond text is set.
        val shortCoin = (LiveSettingKeys.LIVE_VCD_COIN_BEAN.value as CoinNames).shortCoin
        diamondView?.setFitText(
            chargeDeal.diamondCount.toString(),
            shortCoin,
            R.color.garvinia_cash_exchange_panel_cell_text,
            true
        )
        // price is in hundredths, so a price of 199 is formatted as "1.99" before being placed
        // into the price string.
        discountPriceView?.text =
            ScreenUtils2.getFormattedString(R.string.garvinia_cash_exchange_price, PriceFormatter.formatPrice(chargeDeal.price))
        // Both listeners are replaced on every bind, so a recycled row does not keep the listener
        // of an earlier deal.
        itemView.setOnTouchListener(PassThroughTouchListener())
        itemView.setOnClickListener { select() }

        // id 仅被读取，结果未使用
        chargeDeal.id
    }

    override fun select(bSnapPoint: Boolean) {
        itemView.isSelected = true
        // With no callback set, only the selected state changes and nothing is reported.
        callback?.onHolderSelected(this, dealPosition, bSnapPoint)
    }

    override fun deselect() {
        itemView.isSelected = false
    }

    /**
     * This block must stay below the field declarations: Kotlin runs property initializers and
     * init blocks in source order, so the fields' null initializers would otherwise overwrite the
     * found views.
     */
    init {
        topDescView = itemView.findViewById(R.id.top_desc)
        diamondView = itemView.findViewById(R.id.diamond)
        discountPriceView = itemView.findViewById(R.id.discount_price)
        itemLayout = itemView.findViewById(R.id.exchange_item_Layout)
        topDescNewView = itemView.findViewById(R.id.top_desc_new)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
