/*
 * Publishes a successful episode response as the view model's current cast-screen episode and then
 * passes it to the callback, unless PatchProxy takes over the call.
 */
package app.cast.episode

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EpisodeUpdateConsumer<T>(
    @JvmField val viewModel: CastScreenConnectDataContext,
    @JvmField val callback: CastScreenConnectDataContext.CastEpisodeCallback
) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(apiResponse: Any?) {
        @Suppress("UNCHECKED_CAST")
        val apiResponse = apiResponse as ApiResponse<Episode>?
        if (PatchProxy.proxy(
                arrayOf(apiResponse),
                this,
                changeQuickRedirect,
                false,
                35278
            ).isSupported
        ) {
            return
        }

        // A null response or null data still overwrites the current value with null and skips the
        // callback. The value is set before the callback runs.
        viewModel.getCurrentCastScreenEpisode().value = apiResponse?.data
        apiResponse?.data?.let { callback.onEpisodeLoaded(it) }
    }
}
