/*
 * Receives a successful explain-card response. It casts the value to
 * ApiResponse<ExplainCardResponse> and stops if the response or its data is missing, if needShow
 * is not true, or if there is no card info. Otherwise it passes the card info to the presenter's
 * showBraveVelCard.
 */
package app.bravevel.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.interact.model.ExplainCardResponse
import com.bytedance.android.live.network.response.ApiResponse

import io.reactivex.functions.Consumer

class ExplainCardConsumer<T>(
    private val presenter: BraveVelProfilePresenter?
) : Consumer<T> {

    override fun accept(value: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 19235).isSupported) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val response = value as ApiResponse<ExplainCardResponse>? ?: return
        val data = response.data
        // A null needShow counts as not true, so only an explicit true goes on.
        if (data?.needShow != true) {
            return
        }
        val explainCardInfo = data.explainCardInfo ?: return
        presenter?.showBraveVelCard(explainCardInfo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
