/*
 * Decides which prompt, if any, comes before a notification settings dialog, and sends click, show
 * and switch analytics events. showNotificationDialog reads two flags, the system notification
 * permission and the host's live push setting, and picks one of four paths. With both on, it opens
 * the dialog directly. Otherwise it asks the host action service for a prompt, passing a Runnable
 * that opens the dialog and, on two paths, first calls updateLivePushOpen. The tracking methods
 * build a map keyed enter_from, author_id and status or to_status, and hand it to EventTracker;
 * each method first lets the redirect hook take over and returns if it does.
 */
package live.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.core.AppHolder
import app.live.notification.setting.NotificationSettingDialog
import app.live.stats.EventTracker
import app.core.ServiceLocator
import app.live.sdk.AppContextHolder
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

object NotificationDialogHelper {

    /**
     * Redirect target passed to PatchProxy at the start of every method; the nested Runnables read
     * this same field, since they declare none of their own.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showNotificationDialog(context: Context, notificationSettingBottomDialog: NotificationSettingDialog) {
        val patch1 = PatchProxy.proxy(arrayOf(context, notificationSettingBottomDialog), null, changeQuickRedirect, true, 81905)
        if (patch1.isSupported) return
        val checker = NotificationManagerCompat.from(AppHolder.application).areNotificationsEnabled()
        val livePushOpen = ServiceLocator.getService(IHostBusiness::class.java).isLivePushOpen
        // Both enabled: there is nothing to ask, so the dialog opens at once.
        if (checker && livePushOpen) {
            CommonDialogFragment.showDialog(ActivityUtils.getFragmentActivity(context), notificationSettingBottomDialog)
        } else if (checker && !livePushOpen) {
            ServiceLocator.getService(IHostAction::class.java)
                .checkoutNotification(context, ScreenUtils2.getString(R.string.garvinia_notification_permission_title_open_live_notification), ScreenUtils2.getString(R.string.garvinia_notification_permission_message), false, 0, ScreenUtils2.getString(R.string.garvinia_notification_permission_positive_live_notification), object : Runnable {
                    override fun run() {
                        val patch1 = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81902)
                        if (patch1.isSupported) return
                        ServiceLocator.getService(IHostBusiness::class.java).updateLivePushOpen()
                        CommonDialogFragment.showDialog(ActivityUtils.getFragmentActivity(context), notificationSettingBottomDialog)
                    }
                })
        } else if (!checker && livePushOpen) {
            ServiceLocator.getService(IHostAction::class.java)
                .checkoutNotification(context, ScreenUtils2.getString(R.string.garvinia_notification_permission_title_open_notification_permission), ScreenUtils2.getString(R.string.garvinia_notification_permission_message), true, 0, ScreenUtils2.getString(R.string.garvinia_notification_permission_positive), object : Runnable {
                    override fun run() {
                        val patch1 = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81903)
                        if (patch1.isSupported) return
                        CommonDialogFragment.showDialog(ActivityUtils.getFragmentActivity(context), notificationSettingBottomDialog)
                    }
                })
        } else {
            ServiceLocator.getService(IHostAction::class.java)
                .checkoutNotification(context, ScreenUtils2.getString(R.string.garvinia_notification_permission_title_open_live_notification_permission), ScreenUtils2.getString(R.string.garvinia_notification_permission_message), true, 0, ScreenUtils2.getString(R.string.garvinia_notification_permission_positive), object : Runnable {
                    override fun run() {
                        val patch1 = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81904)
                        if (patch1.isSupported) return
                        ServiceLocator.getService(IHostBusiness::class.java).updateLivePushOpen()
                        CommonDialogFragment.showDialog(ActivityUtils.getFragmentActivity(context), notificationSettingBottomDialog)
                    }
                })
        }
    }

    /**
     * Sends livesdk_notification_click. Example: type 2, userId 42, enterFrom "live" gives
     * enter_from=live, author_id=42, status=customized; a null userId puts author_id in the map
     * with a null value.
     */
    fun trackClick(type: Long?, userId: Long?, enterFrom: String?) {
        val patch1 = PatchProxy.proxy(arrayOf(type, userId, enterFrom), this, changeQuickRedirect, false, 81907)
        if (patch1.isSupported) return
        val paramsOfEvent = mutableMapOf("enter_from" to enterFrom)
        paramsOfEvent["author_id"] = userId?.toString()
        // A null type, or any value other than 1, 2 or 3, leaves status out of the map entirely.
        if (type != null) {
            when {
                type == 1L -> paramsOfEvent["status"] = "on"
                type == 2L -> paramsOfEvent["status"] = "customized"
                type == 3L -> paramsOfEvent["status"] = "off"
            }
        }
        EventTracker.getInstance().sendLog("livesdk_notification_click", paramsOfEvent)
    }

    fun trackShow(type: Long?, userId: Long?, enterFrom: String?, enabled: Boolean) {
        // The Boolean is passed in the argument array as a byte, 1 for true and 0 for false.
        val patch1 = PatchProxy.proxy(arrayOf(type, userId, enterFrom, (if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 81908)
        // Logs only when enabled is false; with enabled true the method returns before building
        // any parameters.
        if (patch1.isSupported || enabled) return
        val paramsOfEvent = hashMapOf("enter_from" to enterFrom)
        paramsOfEvent["author_id"] = userId?.toString()
        if (type != null) {
            when {
                type == 1L -> paramsOfEvent["status"] = "on"
                type == 2L -> paramsOfEvent["status"] = "customized"
                type == 3L -> paramsOfEvent["status"] = "off"
            }
        }
        EventTracker.getInstance().sendLog("livesdk_notification_show", paramsOfEvent)
    }

    /**
     * Sends livesdk_notification_switch with toStatus copied through unchanged, rather than mapped
     * from a number as in the other two trackers; null arguments stay in the map as null values.
     */
    fun trackSwitch(toStatus: String?, userId: Long?, enterFrom: String?) {
        val patch1 = PatchProxy.proxy(arrayOf(toStatus, userId, enterFrom), this, changeQuickRedirect, false, 81906)
        if (patch1.isSupported) return
        val paramsOfEvent = hashMapOf("enter_from" to enterFrom)
        // Adds both entries and hands back the tracker that sends the event
        paramsOfEvent["author_id"] = userId?.toString()
        paramsOfEvent["to_status"] = toStatus
        EventTracker.getInstance().sendLog("livesdk_notification_switch", paramsOfEvent)
    }
}
