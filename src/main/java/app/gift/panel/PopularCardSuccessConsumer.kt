/*
 * Handles the popularity-card status response. Options exist only when the body and its data are
 * non-null and the options list is non-empty. The card is reported with that flag, and then the
 * panel's requesting flag is cleared.
 */
package app.gift.panel

import app.feedback.model.PromptResponse
import app.gift.item.ItemBase
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.livesdk.gift.model.Prop
import io.reactivex.functions.Consumer

internal class PopularCardSuccessConsumer<T>(
    private val panel: GiftPopularCardPanel,
    private val item: ItemBase<*>,
    private val prop: Prop,
    private val cityCode: String
) : Consumer<T?> {
    override fun accept(t: T?) {
        // The cast expects the stream to emit an ApiResponse of PromptResponse. A null emission
        // gives hasOptions false.
        val body = t as ApiResponse2<PromptResponse>?
        val promptResponse = body?.let(ApiResponse2<PromptResponse>::getData)
        var hasOptions =
            body != null && promptResponse != null
                    && promptResponse.options?.isNotEmpty() == true
        GiftPopularCardPanel.sendPopularCardEvent(panel, item, prop, cityCode, hasOptions)
        // Cleared after reporting, so canShowAt calls made during the report still see a request
        // in progress.
        panel.requesting = false
    }
}
