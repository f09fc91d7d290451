/*
 * Exposes five JavaScript-bridge commands that read and change the donation project and exposure
 * frequency held by a WelfareAnchorServiceWidget. getHandlers maps each command name to an inner
 * CommandMethod, and every handler shares the outer widget. Read commands answer straight from
 * widget fields. setDonationActivity sends welfareApi.operateWelfareProject with operation 1 or 2.
 * The remove and frequency commands post a Runnable to the main thread that shows a dialog. Every
 * invoke returns buildCodeResult(widget, 0) without waiting for or using any request's outcome.
 */
package app.live.welfare

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.common.util.MainThread
import app.common.util.rx.RxTransformers
import app.live.background2.LiveWelfareConfig
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.welfare.anchor.analytics.WelfareAnalytics
import live.welfare.anchor.analytics.ProjectIdParam
import live.welfare.anchor.analytics.ConfirmParam
import org.json.JSONObject

/**
 * The public widget is the state every command reads or writes (projectId, showFrequency,
 * roomViewModel, welfareApi, compositeDisposable), and the posted tasks reach it through this
 * bridge.
 */
class DonationJsBridge(val widget: WelfareAnchorServiceWidget) : ComponentRegistry() {
    companion object {
        private const val GET_DONATION_ACTIVITY = "getDonationActivity"
        private const val SET_DONATION_ACTIVITY = "setDonationActivity"
        private const val REMOVE_DONATION_ACTIVITY = "removeDonationActivity"
        private const val OPEN_DONATION_FREQUENCY_SETTING = "openDonationFrequencySetting"
        private const val GET_DONATION_PANEL_FREQUENCY = "getDonationPanelFrequency"
    }

    //获取当前选择的活动
    inner class GetDonationActivityMethod : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject,context: BridgeContext): JSONObject {
            LiveWelfareConfig.logWelfare("getDonationActivity, id: " + widget.projectId)
            return WelfareAnchorServiceWidget.buildCodeResult(widget, 0).apply {
                // A projectId of 0 or less counts as no selection and gives an empty value;
                // otherwise the id goes out as a decimal string. For example, 42 gives "42" and 0
                // gives "".
                put("value", if (widget.projectId > 0L) widget.projectId.toString() else "")
            }
        }

    }

    //设置活动
    inner class SetDonationActivityMethod : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject ,context: BridgeContext): JSONObject {
            // A missing or non-numeric id, for example "abc", becomes 0 and skips both requests
            // below, while "42" becomes 42.
            val id: Long = params.optString("id", "0").toLongOrNull() ?: 0L
            val from = params.optString("from")
            LiveWelfareConfig.logWelfare("setDonationActivity, id: $id")
                MainThread.runOnMainThread(ShowSelectSuccessTips)
                if (id > 0L) {
                    // The operation depends on the widget's current state: with projectId 7 and id
                    // 42 it sends operation 2, and with projectId 0 it sends operation 1. Both
                    // requests carry the current showFrequency.
                    if (widget.projectId > 0L) {
                        // a project is already selected: replace it (operation 2)
                        val roomViewModel = widget.roomViewModel
                        // Without a room view model there is no room or owner id to send, so the
                        // request is skipped while the reply is still code 0.
                        if (roomViewModel != null) {
                            val disposable = widget.welfareApi
                                .operateWelfareProject(2, roomViewModel.currentRoom.value.id,
                                    roomViewModel.currentRoom.value.ownerUserId, id, widget.showFrequency)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(AnchorRoomIdConsumer(widget, id), NetworkErrorNotifier.instance)
                            widget.compositeDisposable.add(disposable)
                        }
                    } else {
                        // no project yet: select one (operation 1)
                        val roomViewModel = widget.roomViewModel
                        if (roomViewModel != null) {
                            val disposable = widget.welfareApi
                                .operateWelfareProject(1, roomViewModel.currentRoom.value.id,
                                    roomViewModel.currentRoom.value.ownerUserId, id, widget.showFrequency)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(AnchorCommerceConsumer(widget, id), NetworkErrorConsumer.instance)
                            widget.compositeDisposable.add(disposable)
                        }
                    }
                }
                WelfareAnalytics.track("livesdk_anchor_welfare_confirm", ConfirmParam(id, true, from))
            return WelfareAnchorServiceWidget.buildCodeResult(widget, 0)
        }

    }

    //移除活动
    inner class RemoveDonationActivityMethod : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject,context: BridgeContext): JSONObject {
            WelfareAnalytics.track("livesdk_anchor_welfare_delete", ProjectIdParam(widget.projectId))
                // This only posts the confirmation dialog. The removal request is sent later by
                // RemoveDonationClickListener if the user taps remove, so this code 0 reply does
                // not mean the project is gone.
                MainThread.runOnMainThread(RemoveDonationTask(this@DonationJsBridge))
                LiveWelfareConfig.logWelfare("removeDonationActivity")
            return WelfareAnchorServiceWidget.buildCodeResult(widget, 0)
        }

    }

    //打开「曝光频率调节」 页面
    inner class OpenDonationFrequencySettingMethod : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject ,context: BridgeContext): JSONObject {
                // The chosen value is applied later by FrequencySelectListener, so this reply
                // carries no frequency.
                MainThread.runOnMainThread(OpenFrequencyDialogTask(this@DonationJsBridge))
                LiveWelfareConfig.logWelfare("openDonationFrequencySetting")
            return WelfareAnchorServiceWidget.buildCodeResult(widget, 0)
        }

    }

    //获取面板当前的曝光频率
    inner class GetDonationPanelFrequencyMethod : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject,context: BridgeContext): JSONObject {
            return WelfareAnchorServiceWidget.buildCodeResult(widget, 0).apply {
                // The value is the current showFrequency as a string, for example 15 gives "15".
                // It changes only after SetFrequencyConsumer sees status 0.
                put("value", widget.showFrequency.toString())
            }
        }

    }

    /**
     * A new map with fresh handler instances bound to this bridge is built on each call, and the
     * constants above are its keys.
     */
    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        return HashMap<String, CommandMethod<*, *>>().apply {
            put(GET_DONATION_ACTIVITY, GetDonationActivityMethod())
            put(SET_DONATION_ACTIVITY, SetDonationActivityMethod())
            put(REMOVE_DONATION_ACTIVITY, RemoveDonationActivityMethod())
            put(OPEN_DONATION_FREQUENCY_SETTING, OpenDonationFrequencySettingMethod())
            put(GET_DONATION_PANEL_FREQUENCY, GetDonationPanelFrequencyMethod())
        }
    }
}
