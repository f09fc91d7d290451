/*
 * Handles the exit confirmation. It logs the click, tells the fragment's view model to close song
 * ordering, and then dismisses both the confirmation dialog and the song-list dialog.
 */
package app.ktv.anchor.songs

import android.content.DialogInterface
import app.ktv.music.stats.KtvLogger

class ExitConfirmListener(private val fragment: AnchorSelectedDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // 退出点歌弹窗确认
        KtvLogger
            .reportExitPopClick(fragment.viewModel.roomReportId, fragment.viewModel.enterFrom)
        fragment.viewModel.closeOrderSongDialog()

        di.dismiss()
        fragment.dismiss()
    }
}
