/*
 * Resolves the permission check for one song. On success the controller adds the song. On failure
 * the song is dropped from the self-download list and a check_permission_failed path is reported.
 */
package app.ktv.challenge.view

import app.ktv.config.KtvApiReporter
import app.live.callback.ResultListener
import app.live.message.AccompanimentSong

class PermissionCheckCallback(
    private val controller: KtvRoomDialogViewModel,
    private val song: AccompanimentSong
) : ResultListener {
    override fun onSuccess() {
        controller.addSong2(song)
    }

    override fun onError(e: Exception?) {
        controller.selfDownloadList.remove(song)
        KtvApiReporter.reportMultiChooseSongPath("check_permission_failed", song, controller.isAnchor)
    }
}
