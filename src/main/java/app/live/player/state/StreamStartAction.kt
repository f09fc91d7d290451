package app.live.player.state

import app.live.player.k3.VideoPlayer

/**
 * A reset of the player (a new pull, LivePlayerClient.stream) hands the client's stream request to
 * the engine and starts it: the pull's stream data (JSON) as stream info, a plain pull url opened.
 */
internal class StreamStartAction(private val holder: StateHandlerHolder) : () -> Unit {
    override fun invoke() {
        val request = holder.context.sessionInfo ?: return
        val player = holder.context.listener ?: return
        // The pull's data rides in the config's roomId (PullStreamTask); a preview pull carries its own.
        val data = request.streamData?.takeUnless { it.isBlank() } ?: request.roomId.ifBlank { request.streamUrl ?: "" }
        if (data.isBlank()) return
        val sdkParams = request.sdkParams ?: ""
        if (data.trimStart().startsWith("{")) {
            player.setPlayerOption(data, sdkParams)
        } else {
            player.open(data, mapOf("sdk_params" to sdkParams), VideoPlayer.SourceType.VIDEO)
        }
        player.prepareAsync()
        player.start()
    }
}
