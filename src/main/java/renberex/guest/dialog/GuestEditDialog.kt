/*
 * Shows a bottom dialog that lets a guest change, delete or keep the reason attached to their link
 * application. Change closes this dialog and opens ReasonInputDialog with the same data center and
 * room. Delete sends updateApplyReason with action code 2 and an empty reason. On success it
 * clears the reason cached in LinkInRoomDataHolder and opens a follow-up dialog picked by the
 * current interact scene. Cancel only logs and closes, and every click logs its action name
 * through GuestConnectionLogger.
 */
package renberex.guest.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.interact.audiencewait.AudienceWaitingDialog
import live.base.robust.LinkInRoomDataHolder
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.interact.linkdistribute.GuestAppliedDialog
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuestEditDialog(context: Context, @JvmField var dataCenter: DataCenter, @JvmField var room: Room) : BaseBottomDialog(context) {

    /**
     * changeQuickRedirect is passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId() = R.layout.garvinia_dialog_interact_inroom_guest_edit_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as supported, onCreate returns before the base setup,
        // so no click listeners are attached.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17651).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)

        // The nullable findViewById means a layout without this id leaves the button without a
        // listener instead of throwing.
        findViewById<TextView?>(R.id.change)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17645).isSupported) {
                return@setOnClickListener
            }
            // This dialog is dismissed first, so only the input dialog stays on screen afterwards.
            dismiss()
            GuestConnectionLogger.logApplicationEditClick("edit")
            ReasonInputDialog(context, dataCenter, room).show()
        }

        findViewById<TextView?>(R.id.delete)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17648).isSupported) {
                return@setOnClickListener
            }
            GuestConnectionLogger.logApplicationEditClick("delete")
            // The scene is read once before the request, and the success callback uses that same
            // value to choose the follow-up dialog.
            val scene = ServiceManager.getService(IInteractService::class.java).currentScene
            // The delete button sends action code 2 with an empty reason, while ReasonInputDialog
            // sends code 1 with the typed text.
            NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                    .updateApplyReason(room.id, scene, 2, "")
                    .compose(RxTransformers.applySchedulers())
                    .subscribe({ result ->
                        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 17646).isSupported) {
                            return@subscribe
                        }
                        dismiss()
                        ToastUtils.showResToast(R.string.garvinia_interact_reason_delete_success)
                        // Clearing the cache means a later ReasonInputDialog starts empty and
                        // keeps its default submit label and success toast.
                        LinkInRoomDataHolder.inst().applyReason = ""
                        // A scene value of 4 opens AudienceWaitingDialog, and any other value
                        // opens GuestAppliedDialog with a null third argument.
                        if (scene == 4) {
                            AudienceWaitingDialog(context, dataCenter).show()
                        } else {
                            GuestAppliedDialog(context, dataCenter, null).show()
                        }
                    }, { error ->
                        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 17647).isSupported) {
                            return@subscribe
                        }
                        // On failure the dialog still closes, and the cached reason is left as it
                        // was.
                        dismiss()
                        ErrorToaster.showError(context, error)
                    })
        }

        findViewById<TextView?>(R.id.cancel)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17649).isSupported) {
                return@setOnClickListener
            }
            GuestConnectionLogger.logApplicationEditClick("cancel")
            dismiss()
        }
    }
}
