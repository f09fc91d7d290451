/*
 * Decrypts the episode field of an API response, parses the decrypted text as JSON into an
 * Episode, stores it on the data context as the current cast-screen episode and then passes it to
 * the listener.
 */
package app.cast.episode

import app.cast.player.model.CastEpisodeInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.ui.util.AesDecryptor
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EpisodeDecryptConsumer<T>(
    private val dataContext: CastScreenConnectDataContext,
    private val listener: CastScreenConnectDataContext.CastEpisodeCallback
) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        // When a patch set on changeQuickRedirect supports this call, it handles the call and
        // accept returns without changing any state.
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35276)
        if (result.isSupported) {
            return
        }
        // Throws if t is not an ApiResponse; a null data value passes null on to decrypt.
        val data = (t as ApiResponse<*>).data as CastEpisodeInfo?
        val decrypt = AesDecryptor.decrypt(data?.episodeInfo, "YOUR_AES_KEY", "YOUR_AES_IV")
        val episode = Gson().fromJson(decrypt, Episode::class.java)
        // Set before the callback, so the listener finds the same episode already on the context.
        dataContext.getCurrentCastScreenEpisode().value = episode
        listener.onEpisodeLoaded(episode)
    }
}
