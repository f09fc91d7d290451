package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.live.callback.ResultListener
import app.live.message.AccompanimentSong

/**
 * ResultListener callback for the permission check step. If the check
 * passes, executes the song addition. If it fails, removes the song from
 * the pending set and reports the error.
 */
class PermissionCheckCallback(
    private val host: KtvSongViewModel,
    private val song: AccompanimentSong,
    private val action: () -> Unit
) : ResultListener {
    /**
     * The song stays in pendingPanels here; only the error path removes it.
     */
    override fun onSuccess() {
        host.requestAddSong(song, action)
    }

    /**
     * Removing the song from pendingPanels lets it be chosen again after a failed check; the
     * failure path is then reported.
     */
    override fun onError(exception: Exception) {
        host.pendingPanels.remove(song)
        KtvApiReporter.reportMultiChooseSongPath("check_permission_failed", song, host.isAnchor)
    }
}
