/*
 * Treats an API response's data as a guess-search result and posts its guess list to the view
 * model's suggestions; a null data payload posts nothing.
 */
package app.privinix.anchor

import app.ktv.model.KtvSearchGuessResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class SongInfoForwarder<T>(val viewModel: PriviNixAnchorViewModel) :
    Consumer<ApiResponse3<*>> {
    override fun accept(it: ApiResponse3<*>) {
        val data = it.data
        val data1 = data as KtvSearchGuessResponse?
        if (data1 != null) {
            val guessList = data1.guessList
            viewModel.suggestions.postValue(
                guessList
            )
        }
    }
}
