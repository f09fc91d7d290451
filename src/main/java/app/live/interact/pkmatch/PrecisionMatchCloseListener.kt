/*
 * Handles the click that turns off the precision-match bell. It logs the click, builds a
 * confirmation CommonDialog, stores it on the owning PrecisionMatchDialog, and shows it unless it
 * is already showing. Cancel only logs the choice and dismisses. Confirm logs the choice, sets
 * ANCHOR_ACCEPT_PRECISION_MATCH to false, refreshes the owner's UI and sends the new setting to
 * the server. The server reply decides the final state: success keeps false and posts a
 * switch-change command, while failure restores true and shows a toast.
 */
package app.live.interact.pkmatch

import android.content.DialogInterface
import android.view.View
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.CommonDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.common.util.ToastUtils
import live.util2.LiveUtils
import io.reactivex.functions.Consumer

/**
 * 关闭精准匹配铃声前弹出确认对话框
 */
class PrecisionMatchCloseListener(private val owner: PrecisionMatchDialog) : View.OnClickListener {

    /**
     * Builds and assigns a new dialog on each click, so owner.precisionMatchCloseDialog always
     * holds the most recent one.
     */
    override fun onClick(v: View) {
        EventTracker.getInstance().sendLog("livesdk_pk_match_bell_close_click", null, Room::class.java, EventParams::class.java)
        owner.precisionMatchCloseDialog =
                CommonDialog.Builder(owner.context, 0)
                        .apply { params.type = 7 }
                        .setTitle(R.string.garvinia_interact_pk_precision_match_close_bells_dialog_title)
                        .setMessage(R.string.garvinia_interact_pk_precision_match_close_bells_dialog_message)
                        .apply {
                            // The params ask for a dialog that is not cancelable but closes on a
                            // touch outside; how both flags combine is decided by CommonDialog.
                            params.cancelable = false
                            params.cancelableOnTouchOutside = true
                        }
                        .setButton(0, R.string.garvinia_interact_pk_precision_match_close_bells_dialog_cancel, CloseDialogCancelListener)
                        .setButton(1, R.string.garvinia_interact_pk_precision_match_close_bells_dialog_confirm,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        // Sends click_content "1" for confirm, while
                                        // CloseDialogCancelListener sends "0" under the same event
                                        // name, so one event records both choices.
                                        val param = LiveUtils.singletonMap("click_content", "1") as Map<String, String>
                                        EventTracker.getInstance().sendLog("livesdk_pk_match_bell_close_window_click", param, Room::class.java, EventParams::class.java)
                                        dialog.dismiss()
                                        // Sets the flag to false and redraws before the request,
                                        // so the UI shows the choice at once; the error handler
                                        // below restores true if the request fails.
                                        LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.value = false
                                        PrecisionMatchDialog.refreshUi(owner)
                                        // The request body holds a single setting,
                                        // accept_precision_match = false.
                                        val param2 = HashMap<String, Any?>()
                                        param2["accept_precision_match"] = false
                                        // When room is null, no request is sent and the local
                                        // false value stays, with no server check and no rollback.
                                        owner.room?.let {
                                            // Sends the room id, the room owner's secUid, the
                                            // fixed argument 6 and the settings map. The call is
                                            // wrapped with owner.bindUntilDestroyView().
                                            NetworkManager.getInstance().getService(LinkPKApi::class.java)
                                                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 6, param2)
                                                    .`as`(owner.bindUntilDestroyView())
                                                    .subscribe(
                                                            Consumer<ApiResponse3<Any>> {
                                                                // On success, writes false again and posts 0 under
                                                                // cmd_pk_precision_match_switch_change to the data
                                                                // center. If dataCenter is null, this post is
                                                                // skipped.
                                                                LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.value = false
                                                                owner.dataCenter?.put("cmd_pk_precision_match_switch_change", 0)
                                                                PrecisionMatchDialog.refreshUi(owner)
                                                            },
                                                            Consumer<Throwable> {
                                                                // On failure, sets the flag back to true and redraws
                                                                // so the switch shows as on again. It then prints
                                                                // the trace and shows the close-failure toast.
                                                                LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.value = true
                                                                PrecisionMatchDialog.refreshUi(owner)
                                                                it.printStackTrace()
                                                                ToastUtils.showResToast(R.string.garvinia_interact_pk_precision_match_close_bells_failure)
                                                            }
                                                    )
                                        }

                                    }
                                }
                        )
                        .create()
        // Shows the dialog and logs the window-exposure event only when the dialog from
        // getCloseDialog is not already visible, so a repeat click on an open dialog logs nothing
        // more.
        if (!PrecisionMatchDialog.getCloseDialog(owner).isShowing) {
            PrecisionMatchDialog.getCloseDialog(owner).show()
            EventTracker.getInstance().sendLog("livesdk_pk_match_bell_close_window", null, Room::class.java, EventParams::class.java)
        }
    }

    /**
     * Cancel handler shared by every dialog this listener builds. It logs click_content "0" and
     * dismisses the dialog without changing the precision-match setting.
     */
    object CloseDialogCancelListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val param = LiveUtils.singletonMap("click_content", "0") as Map<String, String>
            EventTracker.getInstance().sendLog("livesdk_pk_match_bell_close_window_click", param, Room::class.java, EventParams::class.java)
            dialog.dismiss()
        }
    }
}
