package app.live.locallife

import io.reactivex.functions.Consumer

/**
 * Stand-in for the host's local-life goods loading (the group-buy goods of a room entered from a
 * local-life link). LiveAdWidget passes the room's local-life
 * enter params once. This app has no local-life service, so nothing is loaded and neither
 * callback runs.
 */
object LocalLifeGoodsLoader {
    @JvmStatic
    fun load(params: String?, onLoaded: Consumer<String>?, onError: Consumer<Throwable>?) {
        if (params.isNullOrEmpty()) return
    }
}
