/*
 * Handles a failed popularity-card status request by reporting the card with hasOptions false. It
 * then clears the panel's requesting flag so that a later canShowAt may request again.
 */
package app.gift.panel

import app.gift.item.ItemBase
import com.bytedance.android.livesdk.gift.model.Prop
import io.reactivex.functions.Consumer

internal class PopularCardErrorConsumer<T>(
    private val panel: GiftPopularCardPanel,
    private val item: ItemBase<*>,
    private val prop: Prop,
    private val cityCode: String
) : Consumer<T?> {
    override fun accept(t: T?) {
        GiftPopularCardPanel.sendPopularCardEvent(panel, item, prop, cityCode, false)
        panel.requesting = false
    }
}
