/*
 * Shows a sheet dialog with the host avatar, the queued users and a count title, and lets the
 * viewer cancel or add or edit an apply reason. In onCreate it requests the waiting-rank list
 * once, fills the views from the response, and wires the cancel and reason controls. The dialog
 * registers itself with PlayStateHolder, so a change to state 0 or 2 closes it.
 * onDetachedFromWindow removes that observer and disposes the pending request. Each reason control
 * dismisses this dialog before opening ReasonInputDialog or GuestEditDialog.
 */
package app.interact.audiencewait

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.player.state2.PlayStateHolder
import app.live.ui2.LayoutSheetDialog
import app.link.state.ChangeListener
import live.base.robust.LinkInRoomDataHolder
import app.common.util.ErrorToaster
import app.common.util.ImageLoader
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.network.api.NetworkManager
import renberex.guest.dialog.GuestEditDialog
import renberex.guest.dialog.ReasonInputDialog
import g.a.a.b.a.r.callback.InteractGuestService
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.interact.audience.ui.AudienceInteractWaitingView
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/** 等待连线 Dialog */
class AudienceWaitingDialog(context: Context, val dataCenter: DataCenter) : LayoutSheetDialog(context, false), ChangeListener<Int> {

    /**
     * Read once at construction; when null, the rank request sends 0L as both ids.
     */
    private val room: Room? = dataCenter.get<Room>("data_room")

    /**
     * Passed to updateAvatars together with the waiting users from the response.
     */
    private val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser

    /**
     * 连线状态变为 2 或 0 时关闭弹窗
     */
    override fun onChanged(stateInt: Int?) {
        if (stateInt == 2
                || stateInt == 0) {
            dismiss()
        }
    }

    override fun getLayoutId() = com.bytedance.android.live.renberex.R.layout.garvinia_dialog_interact_inroom_guest_applied_v2

    /**
     * Holds the rank request subscription so it can be disposed when the dialog leaves the window.
     */
    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
        // Results are delivered through applySchedulers; a null response leaves all views
        // untouched.
        api.getUserWaitingRankPosition(room?.roomId ?: 0L, room?.roomId ?: 0L, 4, 2)
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer { t ->
                t?.let { response ->

                    ImageLoader.displayModel(findViewById<HSImageView>(R.id.anchor_avatar), room?.owner?.avatarThumb)

                    findViewById<AudienceInteractWaitingView>(R.id.waiting_view)?.apply {
                        response.data?.let { updateAvatars(it.waitingUsers, currentUser) }
                    }

                    findViewById<TextView>(R.id.waiting_count)?.apply {
                        // Missing data or a missing totalCount falls back to 0, which shows the
                        // pass string.
                        text = getFormattedTitle(response.data?.totalCount?.toInt() ?: 0)
                    }
                }
            }, Consumer {
                // On failure the dialog closes first, then the error is shown with the dialog's
                // context.
                dismiss()
                ErrorToaster.showError(context, it)
            })?.let { disposables.add(it) }

        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            val state = PlayStateHolder.getInstance().value

            // Only state 1 triggers a disconnect; in any other state cancel just closes the
            // dialog.
            if (state == 1) {
                InteractGuestService.provider.getInstance()?.disconnect()
            }
            dismiss()
        }

        // Paired with removeStateObserver in onDetachedFromWindow; without that removal the holder
        // would keep this dialog as an observer.
        PlayStateHolder.getInstance().addObserver(this)

        // Exactly one of the reason container and the add button is visible: an empty or null
        // reason shows the button, otherwise the container with the reason text.
        if (TextUtils.isEmpty(LinkInRoomDataHolder.inst().applyReason)) {
            findViewById<LinearLayout>(R.id.reason_container)?.visibility = View.GONE
            findViewById<Button>(R.id.btn_reason)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.reason_container)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_reason)?.visibility = View.GONE
            findViewById<TextView>(R.id.apply_reason)?.apply {
                text = LinkInRoomDataHolder.inst().applyReason
            }
        }
        findViewById<LottieAnimationView>(R.id.apply_lottie)!!.setAnimation("link_apply_waiting.json")

        GuestConnectionLogger.logApplicationAddShow()

        findViewById<Button>(R.id.btn_reason)!!.setOnClickListener {
            // Returns without dismissing or logging, so the dialog stays open.
            if (room == null || context == null) {
                return@setOnClickListener
            }
            dismiss()
            GuestConnectionLogger.logApplicationAddClick()
            ReasonInputDialog(context, dataCenter, room).show()
        }

        findViewById<LinearLayout>(R.id.reason_container)!!.setOnClickListener {
            dismiss()
            GuestConnectionLogger.logApplicationAddClick()
            GuestEditDialog(context, dataCenter, room!!).show()
        }

        // For third-party rooms the add button is hidden even when no reason exists, overriding
        // the visibility chosen above.
        if (room?.isThirdParty == true) {
            findViewById<Button>(R.id.btn_reason)!!.visibility = View.GONE
        }
    }

    /**
     * Counts of 0 or 1 give the pass string; larger counts show one less than the total, e.g. 5
     * gives "4".
     */
    private fun getFormattedTitle(count: Int): String {
        val format = when (count) {
            0, 1 -> ResUtil.getString(R.string.garvinia_interact_waiting_anchor_pass)
            else -> ResUtil.getFormattedString(R.string.garvinia_interact_pending_title_with_waiting_count,
                    (count - 1).toString())
        }
        return format
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels an in-flight rank request so its callbacks no longer touch this dialog's views.
        disposables.dispose()
        PlayStateHolder.getInstance().removeStateObserver(this)
    }
}
