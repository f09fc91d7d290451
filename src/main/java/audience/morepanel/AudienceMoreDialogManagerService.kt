/*
 * Refreshes the buttons of a more dialog from a presenter-backed data source, but only while that
 * dialog exists and is showing. The presenter is created here with the same DataCenter and
 * Context.
 */
package audience.morepanel

import android.content.Context
import android.util.Log
import app.live.broadcast.toolbar.AbsAudienceToolbarButtonMoreDialog
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

class AudienceMoreDialogManagerService(
        private val dataCenter: DataCenter,
        private val context: Context
) {
    private var isDialogShown = false
    private val tag = "AudienceMoreDialogManagerService"
    private val disposables = CompositeDisposable()
    private val dataSource: MorePanelDataSource = AudienceMorePanelPresenter(dataCenter, context)
    private var moreDialog: AbsAudienceToolbarButtonMoreDialog? = null

    /**
     * Does nothing when moreDialog is null or not showing; otherwise rebuilds the full list
     * through getData, and the suffix only tags the log line with the trigger.
     */
    private fun update(suffix: String) {
        moreDialog?.takeIf(AbsAudienceToolbarButtonMoreDialog::isShowing)
                ?.let {
                    Log.d(tag, "Updating started by ".plus(suffix))
                    moreDialog?.setButtons(dataSource.getData(), true)
                }
    }
}
