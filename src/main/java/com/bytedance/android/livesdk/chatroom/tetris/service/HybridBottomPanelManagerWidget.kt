/*
 * Opens a hybrid bottom-panel dialog when the event bus delivers a URI with a type code, then
 * keeps it fed with live data while it is shown. The type code picks a Lynx-schema or normal panel
 * builder, and the panel height comes from the room style or the player layout. After a panel is
 * shown, the widget listens for panel messages and, for rooms with isMergeValvoDor set, for SEI
 * updates from the player's event hub. Each payload is mapped on the io scheduler and handed back
 * on the main thread to a handler that holds this widget. The open path sets eventHub before
 * subscribeRoomEventHub runs, and removeSeiObserver uses the same hub and observer.
 */
package com.bytedance.android.livesdk.chatroom.tetris.service

import android.app.Activity
import android.net.Uri

import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.chatroom.rowone.RoomShadowPlayerBottomWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.bytedance.common.utility.UIUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.live.sei.JsonStringMapper
import app.live.sei.RefreshMessageMapper
import app.live.sei.RoomStatusForwarder
import app.live.sei.RoomStatusNotifier
import app.live.sei.SeiCleanupAction
import app.live.sei.SeiMethodRegistrar
import app.live.sei.SeiPayloadMapper
import app.live.sei.UriResolver
import app.live.sei.UrlResolver
import app.live.schema.handler.LynxViewSchemaHandler
import app.live.schema.handler.NormalPanelBuilder
import app.ui.util.TimeFormatter
import app.ui.util.ScreenUtil
import app.live.uri.RequestCode
import app.live.uri.UriWithCode
import app.live.feature.LiveFeatureFlags
import app.live.message.VsPanelMessage
import app.player.api.PlayerManager
import app.hybrid.debugconsole.BaseConsoleFragment
import app.hybrid.debugconsole.WebDialogFragment
import app.common.util.ScreenUtils2
import app.accessibility.widget.WindowUtils
import androidx.fragment.app.FragmentActivity
import app.bridge.jsb.JsbHost
import app.live.sei.SeiInfoHandler
import app.common.util.rx.AutoDisposeHelper
import app.events.EventBus
import app.logging.LogUtils
import app.accessibility.widget.CommonDialogFragment
import message.type.MessageType
import androidx.lifecycle.Observer

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the lifecycle owner for its bus subscriptions and as the listener registered for the VS
 * panel message type.
 */
class HybridBottomPanelManagerWidget : LiveWidget(), OnMessageListener {
    private var messageManager: IMessageManager? = null
    /**
     * Replaced on each successful build; onMessage forwards updates only while this panel reports
     * a showing dialog.
     */
    var currentPanel: BaseConsoleFragment? = null
    private val heightRatio = 0.75f
    /**
     * Taken from the current player client when a panel opens; if it is null, the SEI observer is
     * neither added nor removed.
     */
    var eventHub : IRoomEventHub? = null

    private fun logMessage(str: String) {
        LogUtils.error("VsBottomPanelManagerWidget", str)
    }

    /**
     * Disposal is bound to this widget, so the bus subscriptions end with the widget's lifecycle.
     */
    private fun <T> subscribeEvent(cls: Class<T>, subscribe: Consumer<T>) {
        EventBus.getInstance().observeMain(cls)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this)).subscribe(subscribe)
    }

    override fun onCreate() {
        super.onCreate()
        // The event's code selects the builder in processOpenHybridPage, where 1 means a Lynx
        // schema.
        subscribeEvent(UriWithCode::class.java, Consumer { uriWithCode: UriWithCode ->
            processOpenHybridPage(
                this,
                uriWithCode.uri,
                uriWithCode.code
            )
        })
        // A request code has no effect beyond logging, and only when its value is 0.
        subscribeEvent(
            RequestCode::class.java,
            Consumer { requestCode: RequestCode ->
                processRequestCode(
                    this,
                    requestCode.value
                )
            })
        logMessage("onCreate")
    }


    /**
     * Kept as a field so the same instance can be passed to removeObserver; observeForever has no
     * lifecycle owner, so it stays attached until removed.
     */
    private val seiUpdateObserver = object : Observer<String?> {
        override fun onChanged(seiStr: String?) {
            try {
                val json = JSONObject(seiStr)
                // Payloads without "ts" are dropped; otherwise the value is divided by 1000, e.g.
                // 5250 gives 5.
                val timestamp = if (json.has("ts")) {
                    json.optLong("ts", TimeFormatter.now()) / 1000
                } else {
                    return
                }
                syncTimestamp(this@HybridBottomPanelManagerWidget, timestamp)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        private fun syncTimestamp(self: HybridBottomPanelManagerWidget, timeMillis: Long) {
            // Starts from an empty JSONObject, builds the payload off the main thread and delivers
            // it on the main thread, disposed with the widget.
            Single.just(JSONObject())
                .observeOn(Schedulers.io())
                .map(SeiPayloadMapper(self, timeMillis))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(self.autoDispose())
                .subscribe(RoomStatusNotifier(self))
        }

        @JvmStatic
        private fun processRequestCode(self: HybridBottomPanelManagerWidget, reqCode: Int) {
            if (reqCode == 0) {
                self.logMessage("unSupport cache") // 不缓存
            }
        }

        @JvmStatic
        private fun processOpenHybridPage(self: HybridBottomPanelManagerWidget, addr: Uri, type: Int) {
            val contentHeightDp = self.getScreenHeight(self)
            // A type of 1 uses the Lynx schema handler and any other value uses the normal panel
            // builder; both get the computed dp height.
            var built = if (1 == type) {
                LynxViewSchemaHandler().buildLynxSchema(addr, contentHeightDp, UriResolver(self))
            } else {
                NormalPanelBuilder().buildPanel(addr, contentHeightDp, UrlResolver(self))
            }
            // A result that is not a BaseConsoleFragment ends the call with nothing stored or
            // shown.
            val builtDlg = built as? BaseConsoleFragment ?: return
            // The panel is stored even if no FragmentActivity is found below and the dialog is
            // never shown.
            self.currentPanel = builtDlg
            (builtDlg as WebDialogFragment).onDismissCallback = SeiCleanupAction(self, addr)
            (self.currentPanel as WebDialogFragment?)?.onJsBridgeInit = SeiMethodRegistrar(self)
            val activity = WindowUtils.getActivity(self.context) as? FragmentActivity ?: return
            // Must run before subscribeRoomEventHub, which attaches the SEI observer to this hub.
            self.eventHub = PlayerManager.getCurrentClient()?.getEventHub()
            CommonDialogFragment.Companion.showDialog(activity, builtDlg)
            self.registerMessageListener()
            self.subscribeRoomEventHub()
        }
    }

    fun registerMessageListener() {
        logMessage("registerMessageListener")
        // Re-read from the data center on every registration.
        messageManager = dataCenter["data_message_manager"]
        messageManager?.addMessageListener(
            MessageType.VS_PANEL_MESSAGE.intType, this@HybridBottomPanelManagerWidget
        )
    }

    fun subscribeRoomEventHub() {
        if (this@HybridBottomPanelManagerWidget.dataCenter == null) {
            return
        }
        // Returns without observing when there is no Room under "data_room" or the room's
        // isMergeValvoDor is false.
        val room = dataCenter["data_room", null] as? Room ?: return
        if (!room.isMergeValvoDor)
            return
        eventHub?.seiUpdate?.observeForever(seiUpdateObserver)
    }

    fun unregisterMessageListener() {
        messageManager?.removeMessageListener(this)
    }

    fun removeSeiObserver() {
        eventHub?.seiUpdate?.removeObserver(seiUpdateObserver)
    }

    fun registerSei(host: JsbHost) {
        host.registerMethod("getSeiInfo", SeiInfoHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMessage(msg: IMessage) {
        logMessage("onMessage-" + msg.intType + ",show=" + (currentPanel?.isShowingDialog() ?: false))
        // Only a VsPanelMessage arriving while the dialog shows is processed: its content is
        // parsed as a JSON string, mapped to a refresh, and forwarded on the main thread.
        if (currentPanel?.isShowingDialog() == true && msg is VsPanelMessage) {
            Single.just(msg.content)
                .observeOn(Schedulers.io())
                .map(JsonStringMapper.instance)
                .map(RefreshMessageMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDispose())
                .subscribe(RoomStatusForwarder(this@HybridBottomPanelManagerWidget))
        }
    }

    /**
     * Returns a height in dp, or 0 when the room style is not 2 and the context is not an
     * Activity.
     */
    private fun getScreenHeight(self: HybridBottomPanelManagerWidget): Int {
        var contentHeightDp = 0
        // The lower-screen layout is chosen when the room's episode style equals 2.
        val isLowerScreen: Boolean = let {
            val room = self.dataCenter?.get("data_room", null) as? Room
            room?.episodeExtra?.style == 2
        }
        if (isLowerScreen) {
            // In the lower-screen layout the value is 75% of the screen height in pixels, e.g.
            // 2400 px gives 1800, converted to dp.
            contentHeightDp = ScreenUtils2.pxToDp((UIUtils.getScreenHeight(self.context) * self.heightRatio).toInt()).toInt()
        } else if (self.context is Activity) {
            // On pads the height is the system screen height minus the status bar and 42dp, capped
            // at 550dp; e.g. at density 3, 2400 − 100 − 126 = 2174 px is capped at 1650 px.
            val height = if (LiveFeatureFlags.isPadLayoutEnabled()) {
                val scWidth = ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtils2.dpToPxInt(42f)
                val maxWidth = ScreenUtils2.dpToPxInt(550f)
                if (scWidth > maxWidth) maxWidth else scWidth
            } else {
                (self.getWidgetInfo(RoomShadowPlayerBottomWidget::class.java))?.contentViewHeight
            } ?: 0
            // One dp is added after conversion, so the pad example of 1650 px at density 3 yields
            // 551.
            contentHeightDp = ScreenUtils2.pxToDp(height).toInt() + 1
        }
        return contentHeightDp
    }
}
