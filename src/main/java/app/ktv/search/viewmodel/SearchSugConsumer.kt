/*
 * Handles a suggestion response by posting its guessList to the view model's suggestionsLiveData,
 * doing nothing when the response has no data. Instances are created per request by
 * onKeywordChanged, with this class's error counterpart handling failures.
 */
package app.ktv.search.viewmodel

import app.ktv.model.KtvSearchGuessResponse
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * The type parameter T is not used in any member.
 */
class SearchSugConsumer<T>(val viewModel: AbsSearchViewModel) :
    Consumer<ApiResponse<KtvSearchGuessResponse>> {

    override fun accept(ktvSearchGuessResponseApiResponse: ApiResponse<KtvSearchGuessResponse>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(ktvSearchGuessResponseApiResponse),
                this,
                changeQuickRedirect,
                false,
                76015
            ).isSupported
        ) {
            return
        }
        val searchSugResponse = ktvSearchGuessResponseApiResponse.data
        if (searchSugResponse != null) {
            // Uses postValue, so the update is delivered on the main thread whatever thread the
            // callback runs on.
            viewModel.suggestionsLiveData.postValue(searchSugResponse.guessList)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
