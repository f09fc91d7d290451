/*
 * Queues incoming admin record messages and shows them to the anchor one at a time as preview
 * dialogs, fetching each play address first. bindContext and setShareItem store weak references to
 * the data center and activity. Every later step reads the room, user and flags through them, and
 * does nothing once they are cleared or collected. A new message is queued and its URL requested,
 * and showNextPreviewDialog then pops the queue head unless a dialog is showing.
 * AdminRecordDialogListener sends publish or cancel to notifyServerPostOperate and, after a
 * dismissal, calls showNextPreviewDialog again. The other helpers compute flags and send tracking
 * events for the bound room.
 */
package live.adminrecord

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.AdminRecordHandleResultMessage
import com.bytedance.android.livesdk.message.model.AdminRecordMessage
import com.bytedance.android.livesdk.record.admin.AdminRecordApiService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import app.live.message.BaseMessage
import app.live.listeners.ActionHandlerHub
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.logging.LogUtils
import app.permission.util.PermissionUtils
import app.live.prefs.PrefValue
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.stats.EventTracker
import live.search.params.EventParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

object AdminRecordManager {

    /**
     * First-in, first-out list of messages waiting for a preview: appended on arrival and removed
     * only from index 0 when a dialog is shown. It is not synchronized, and its removals run in
     * callbacks observed on the main thread.
     */
    private val videoPreviewDialogQueue = ArrayList<AdminRecordMessage>()
    /**
     * Weak, so a closed dialog is not kept alive. A collected reference reads as null and counts
     * as no dialog showing.
     */
    private var previewDialogRef = WeakReference<AdminRecordAnchorPreviewDialog>(null)
    /**
     * bindContext sets this together with activityRef, but setShareItem can replace the data
     * center alone.
     */
    private var dataCenterRef = WeakReference<DataCenter>(null)
    private var activityRef = WeakReference<Activity>(null)

    /**
     * The preference is created on the first read of needShowTip and defaults to true when nothing
     * has been stored.
     */
    private val needShowTipLazy = lazy {
        PrefValue("admin_record_need_show_record_tip", true)
    }

    @JvmStatic
    val needShowTip get() = needShowTipLazy.value

    // Delay before the next queued preview dialog is shown
    @JvmField
    var delaySeconds = 3L

    /**
     * If either argument is null, both references are cleared, so an activity is never held
     * without a data center, or a data center without an activity, until setShareItem replaces the
     * data center.
     */
    @JvmStatic
    fun bindContext(dataCenter: DataCenter?, activity: Activity?) {
        if (dataCenter == null || activity == null) {
            dataCenterRef = WeakReference(null)
            activityRef = WeakReference(null)
        } else {
            dataCenterRef = WeakReference(dataCenter)
            activityRef = WeakReference(activity)
        }
    }

    /**
     * A null context gives false. Otherwise all four checks must pass, evaluated left to right, so
     * the permission and recorder lookups run only when both settings are on.
     */
    @JvmStatic
    fun canAutoRecord(context: Context?): Boolean {
        return context?.run {
            LiveConfigSettingKeys.LIVE_FANS_GROUP_GUIDE_SHARE.value
                    && LiveSettingKeys2.CAN_AUTO_RECORD.value
                    && PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)
                    && ActionHandlerHub.getInstance().recorder?.getIntent() != null
        } ?: false
    }

    /**
     * Compares the current user's id with each id in the room's fan group admin list. A missing
     * data center, user, room or list gives false, as does an empty list.
     */
    @JvmStatic
    fun isFansGroupAdmin(dataCenter: DataCenter?): Boolean {
        return dataCenter?.let {
            val user = dataCenter["data_user_in_room", null as User?]
            val room = dataCenter["data_room", null as Room?]
            val fansGroupAdminIds = room?.fansGroupAdminUserIds

            if (user != null && fansGroupAdminIds != null) {
                for (adminId in fansGroupAdminIds) {
                    if (adminId == user.id) {
                        return true
                    }
                }
            }

            false

        } ?: false
    }

    /**
     * The record preview's top draft entry belongs to the anchor: it is hidden for everyone else
     * (and while no data center is bound).
     */
    @JvmStatic
    fun hideAnchorDraftView(view: View?) {
        val isAnchor = dataCenterRef.get()?.get("data_is_anchor", false) ?: false
        if (!isAnchor) {
            view?.visibility = View.GONE
        }
    }

    /**
     * Binds the data center a publish is made from, so the flags and reports that follow read
     * that room; the activity stays as bound.
     */
    @JvmStatic
    fun setShareItem(dataCenter: DataCenter?) {
        if (dataCenter != null) {
            dataCenterRef = WeakReference(dataCenter)
        }
    }

    /**
     * Writes is_anchor as "1" for the anchor, "2" for a user whose userAttr marks admin and "0"
     * otherwise; the anchor check wins when both hold. With no bound data center the map is left
     * unchanged.
     */
    @JvmStatic
    fun putAnchorFlag(map: HashMap<String, String>) {
        dataCenterRef.get()?.let { dataCenter ->
            val isAnchor = dataCenter["data_is_anchor", false]
            val user = dataCenter["data_user_in_room", null as User?]
            when {
                isAnchor -> map["is_anchor"] = "1"
                user?.userAttr?.isAdmin == true -> map["is_anchor"] = "2"
                else -> map["is_anchor"] = "0"
            }
        }
    }

    @JvmStatic
    fun onHandleResultMessage(msg: BaseMessage?) {
        if (msg is AdminRecordHandleResultMessage) {
            LogUtils.debug("AdminRecordManager", "receive AdminRecordHandleResultMessage")
            // handleType 1 means success; any other value shows the failure tip.
            val tipStrId = if (msg.handleType == 1) R.string.garvinia_admin_record_tip_admin_publish_success else R.string.garvinia_admin_record_tip_admin_publish_failed
            ToastUtils.showToast(ScreenUtils2.getString(tipStrId))
        }
    }

    @JvmStatic
    fun onAdminRecordMessage(msg: BaseMessage?, lifeOwner: LifecycleOwner) {
        if (msg is AdminRecordMessage) {
            LogUtils.debug("AdminRecordManager", "receive AdminRecordMessage")
            // The message is queued before the address request, so it stays queued even if the
            // request fails. Both callbacks then try to show the queue head, which on the error
            // path has no video URL set.
            videoPreviewDialogQueue.add(msg)
            // The request is disposed with lifeOwner; in that case neither callback runs and the
            // message waits for a later show attempt.
            ActionHandlerHub.getInstance().network.create(AdminRecordApiService::class.java)
                    .getSecretPlayAddress(msg.draft_id.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .`as`(AutoDisposeHelper.bind(lifeOwner))
                    .subscribe({ response ->
                        msg.videoUrl = response.data!!.playUrl
                        showNextPreviewDialog(lifeOwner)
                    }, { t ->
                        showNextPreviewDialog(lifeOwner)
                        LogUtils.debug("AdminRecordManager", "getSecretPlayAddress -> ${t.message}")
                    })
        }
    }

    internal fun showNextPreviewDialog(lifeOwner: LifecycleOwner) {
        // Nothing happens when the activity is gone or finishing, or when the queue is empty;
        // queued messages stay in place.
        activityRef.get()?.takeIf { !it.isFinishing && !videoPreviewDialogQueue.isEmpty() }?.let { activity ->

            val previousDialog = previewDialogRef.get()
            // Only one preview is shown at a time: a visible dialog makes this call a no-op, and
            // that dialog's own dismissal triggers the next attempt. Example: when three messages
            // arrive together, the first is shown, and the second appears 3 seconds (the default
            // delaySeconds) after the first is dismissed.
            if (previousDialog?.isShowing == true) return

            val msg = videoPreviewDialogQueue.removeAt(0)

            LogUtils.debug("AdminRecordManager", "show record preview dialog")

            previewDialogRef = WeakReference(
                AdminRecordAnchorPreviewDialog(
                    activity, msg,
                    AdminRecordDialogListener(lifeOwner)
                )
            ).apply {
                get()?.show()
            }

            // Logged only after a dialog has been created and shown.
            reportPreviewAction("show")
        }
    }

    /**
     * Sends nothing unless the bound activity is a LifecycleOwner and a bound data center holds a
     * room. The request's lifetime follows the activity, not the dialog.
     */
    internal fun notifyServerPostOperate(cancel: Boolean, updatedMsg: AdminRecordMessage) {
        (activityRef.get() as? LifecycleOwner)?.let { lifecycleOwner ->
            dataCenterRef.get()?.let { dataCenter ->
                dataCenter["data_room", null as Room?]?.let { room ->
                    // 1 = publish, 2 = cancel
                    val actionType = if (cancel) 2 else 1
                    LogUtils.debug("AdminRecordManager", "notifyServerPostOperate action type : $actionType")
                    val params = HashMap<String, String>().apply {
                        put("draft_id", updatedMsg.draft_id.toString())
                        put("admin_id", updatedMsg.admin.uid.toString())
                        put("action_type", actionType.toString())
                        put("room_id", room.id.toString())
                        put("item_id", updatedMsg.item_id.toString())
                        put("text", updatedMsg.videoText)
                        // textDescInfos is serialized with Gson and sent as a single JSON string
                        // value.
                        put("text_extra_json", Gson().toJson(updatedMsg.textDescInfos))
                    }
                    ActionHandlerHub.getInstance().network.create(AdminRecordApiService::class.java)
                            .notifyItemOperation(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                            .subscribe(PublishSuccessConsumer(cancel), PublishFailureConsumer(cancel))

                }
            }
        }
    }

    /**
     * In this code action is "show", "publish" or "cancel". No event is sent without a bound data
     * center holding a room.
     */
    internal fun reportPreviewAction(action: String) {
        dataCenterRef.get()?.let { dataCenter ->
            dataCenter["data_room", null as Room?]?.let { room ->

                val params = HashMap<String, String>()
                params["anchor_id"] = room.owner.id.toString()
                params.put("room_id", room.id.toString())
                params.put("action_type", action)

                EventTracker.getInstance().sendLog("livesdk_manager_live_record_anchor_pop",
                        params,
                        EventParams(),
                        Room::class.java)
            }
        }
    }

    fun reportTipDialogClick() {
        dataCenterRef.get()?.let { dataCenter ->
            dataCenter["data_room", null as Room?]?.let { room ->
                val activity = activityRef.get()
                // A collected activity counts as not portrait, so room_orientation is then
                // reported as "1".
                val isPortrait = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

                val params = HashMap<String, String>()
                params["anchor_id"] = room.owner.id.toString()
                params["room_id"] = room.id.toString()
                // This is a fixed "2", not computed the way putAnchorFlag computes it.
                params["is_anchor"] = "2"
                // "0" for portrait, "1" otherwise
                params["room_orientation"] = if (isPortrait) "0" else "1"
                params["enter_way"] = "manager_record_pop"

                EventTracker.getInstance().sendLog("livesdk_pm_live_record_screen_click",
                        params,
                        EventParams(),
                        Room::class.java)
            }
        }
    }


    /**
     * The response body is ignored; only the silent flag decides whether the success toast
     * appears.
     */
    private class PublishSuccessConsumer(private val silent: Boolean) : Consumer<ApiResponse3<Any>> {

        override fun accept(t: ApiResponse3<Any>?) {
            if (!silent) {
                ToastUtils.showResToast(R.string.garvinia_admin_record_tip_anchor_publish_success)
            }
        }
    }

    private class PublishFailureConsumer(private val silent: Boolean) : Consumer<Throwable> {

        /**
         * Silent failures are neither shown nor logged.
         */
        override fun accept(t: Throwable?) {
            if (!silent) {
                ToastUtils.showResToast(R.string.garvinia_admin_record_tip_anchor_publish_failed)
                LogUtils.debug("AdminRecordManager", "notifyItemOperation -> ${t?.message}")
            }
        }
    }

}
