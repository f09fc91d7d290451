package app.player.api

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

/**
 * Receives the current room's player client from PlayerManager.applyCurrentClient.
 */
fun interface PlayerClientCallback {
    fun onClient(client: ILivePlayerClient)
}
