/*
 * Schedules a commerce tip to be inserted after a configured delay, and cancels it when a
 * recording is saved or the widget is released. onBind observes the record-save key, listens for
 * room-notify messages, mirrors FlagHolder events into hidden, and starts a timer whose length
 * comes from the commerce tips setting; when the timer fires on the main thread,
 * CommerceTipsInserter receives this widget. All Rx work sits in the shared disposables set, which
 * clearDisposables empties from both onChanged and onReleaseData. CommerceTipsHelper, held once in
 * the companion, reads the setting, the current host user id and the per-user list of shown task
 * ids.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.events.EventBus
import app.live.events.FlagHolder
import app.live.banner.CommerceTipsInserter
import app.live.banner.StackTraceConsumer
import app.live.listeners.HostService
import app.prefs.LiveSettingKeys2
import app.live.config.ScreenRecordTipsConfig
import app.user.model.UserService2
import app.live.message.RoomNotifyMessage
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.RxUtils
import app.logging.LogUtils
import message.type.MessageType
import live.util2.LiveUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LiveCommerceTipsWidget : LiveRecyclableWidget(), Observer<KVData>, OnMessageListener {
    /**
     * Holds the last enabled value seen on FlagHolder events; it starts false and changes only
     * when a new event arrives.
     */
    @JvmField
    var hidden = false
    /**
     * Holds both the flag subscription and the timer, so one dispose cancels both.
     */
    @JvmField
    val disposables = CompositeDisposable()

    override fun onInit(os: Array<Any?>?) {}

    override fun onBind(os: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf(os), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44847).isSupported) return
        dataCenter?.observe("cmd_commerce_record_save", (this))
        // The message manager comes from the DataCenter; when none is stored, no listener is
        // registered and room-notify messages never reach onMessage.
        val messageManager: IMessageManager? = getMessageManager()
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_NOTIFY.intType, this)
        }
        val disposable = EventBus.getInstance().observeMain(FlagHolder::class.java).subscribe(object : Consumer<FlagHolder> {
            override fun accept(flagHolder : FlagHolder) {
                if (PatchProxy.proxy(arrayOf(flagHolder), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44843).isSupported) return
                // The flag is written from the main thread through observeMain; CommerceTipsInserter
                // reads it and inserts no tip while it is set.
                this@LiveCommerceTipsWidget.hidden = flagHolder.enabled
            }
        })
        if (disposable != null) {
            RxUtils.addTo(disposable, disposables)
        }
        // A second patch check guards the timer alone: if a patch handles it, the subscriptions
        // above are already in place but no timer is started.
        if (PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44853).isSupported) return
        // Example: a countdownSeconds of 10 inserts the tip ten seconds after binding, unless the
        // record-save command or release disposes the set first; the timer is also bound to this
        // widget through AutoDisposeHelper, and its errors go to StackTraceConsumer.
        disposables.add(Single.timer(CommerceTipsHelper.getConfig(LiveCommerceTipsWidget.tipsHelper).countdownSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.bind(this)).subscribe(CommerceTipsInserter(this), StackTraceConsumer))
    }

    fun clearDisposables() {
        if (PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44849).isSupported) return
        // A disposed CompositeDisposable stays disposed, so this check turns a second call, such
        // as from onChanged and then onReleaseData, into a no-op.
        if (!disposables.isDisposed()) {
            disposables.dispose()
            disposables.clear()
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44848).isSupported) return
        clearDisposables()
        dataCenter?.removeObserver(this)
        // Looks the manager up again from the DataCenter rather than keeping the one found in
        // onBind.
        val messageManager : IMessageManager? = this.getMessageManager()
        if (messageManager != null) {
            messageManager.removeMessageListener((this))
        }
    }

    /**
     * Reads "data_message_manager" with a null default, so a missing DataCenter and a missing
     * entry both yield null.
     */
    fun getMessageManager() : IMessageManager?  {
        val result = PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44845)
        if (result.isSupported) return result.result as IMessageManager?
        return dataCenter?.get<IMessageManager?>("data_message_manager", null)
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44850).isSupported) return
        // Only the record-save key is handled; it cancels the pending tip and the flag
        // subscription.
        if ((kvData != null)) {
            val value = kvData.key
            when (value) {
                "cmd_commerce_record_save" -> this.clearDisposables()
            }
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, LiveCommerceTipsWidget.changeQuickRedirect, false, 44851).isSupported) return
        // Logs only when a locally inserted tip arrives for a task the current user has not yet
        // been shown; the message is not otherwise acted on here.
        if (((message is RoomNotifyMessage) && LiveCommerceTipsWidget.tipsHelper.isTipsMessage(message) && !LiveCommerceTipsWidget.tipsHelper.isTaskShown(this.dataCenter))) {
            LogUtils.warn("LiveCommerceTipsWidget", "commerce tips msg has received")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
        @JvmField
        val tipsHelper : CommerceTipsHelper = CommerceTipsHelper()
    }

    class CommerceTipsHelper {
        /**
         * Casts the host service to HostService and returns the current user id as a string, which
         * is the key into the shown-list setting.
         */
        fun getHostUserId() : String {
            val result = PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, false, 44830)
            if (result.isSupported) return result.result as String
            val userService : UserService2 = ((GarviNiaSDKContext.getHostService() as HostService)).user()
            return (userService.getCurrentUserId().toString())
        }

        fun loadConfig()  : ScreenRecordTipsConfig  {
            val result = PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, false, 44831)
            if (result.isSupported) return result.result as ScreenRecordTipsConfig
            // Reads the setting on every call, so each isTipsMessage and getConfig call sees its
            // current value.
            return LiveUtils.getSettingValue(LiveSettingKeys.LIVE_COMMERCE_TIPS, "LiveSettingKeys.LIVE_COMMERCE_TIPS", "LiveSettingKeys.LIVE_COMMERCE_TIPS.value") as ScreenRecordTipsConfig
        }

        fun isTaskShown(dataCenter : DataCenter?) : Boolean  {
            val result = PatchProxy.proxy(arrayOf(dataCenter), this, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, false, 44834)
            if (result.isSupported) return result.result as Boolean
            // Reports true when there is no DataCenter or no task id, which keeps onMessage from
            // logging; with task "t1" it returns true only if the current user's list contains
            // "t1", and false if that user has no list.
            if (dataCenter != null) {
                val taskId : String = dataCenter.get("data_commerce_task_id", "")
                if (taskId.length > 0) {
                    // 当前用户已展示过的任务列表
                    val listResult = PatchProxy.proxy(arrayOf(), this, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, false, 44838)
                    // The shown list is a setting map keyed by host user id, and the lookup goes
                    // through the companion's tipsHelper rather than this instance.
                    val shownList : List<String?>? = if (listResult.isSupported) listResult.result as List<String?>? else LiveSettingKeys2.ROOM_COMMERCE_TIPS_SHOWN_LIST.value[LiveCommerceTipsWidget.tipsHelper.getHostUserId()]
                    return if (shownList != null) shownList.contains((taskId)) else false
                }
            }
            return true
        }

        fun isTipsMessage(t : RoomNotifyMessage )  : Boolean  {
            val result = PatchProxy.proxy(arrayOf(t), this, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, false, 44837)
            if (result.isSupported) return result.result as Boolean
            // Matches only locally inserted messages whose default text pattern equals the
            // configured tipsContent; a null base message or display text compares as null, so it
            // fails unless tipsContent is also null.
            return (t.isLocalInsertMsg && t.baseMessage?.displayText?.defaultPattern == loadConfig().tipsContent)
        }

        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect? = null
            @JvmStatic
            fun getConfig(helper : LiveCommerceTipsWidget.CommerceTipsHelper )  : ScreenRecordTipsConfig  {
                val result = PatchProxy.proxy(arrayOf(helper), null, LiveCommerceTipsWidget.CommerceTipsHelper.changeQuickRedirect, true, 44839)
                if (result.isSupported) return result.result as ScreenRecordTipsConfig
                return helper.loadConfig()
            }
        }
    }
}
