/*
 * Opens a bottom dialog panel when a URI event arrives on the event bus, then feeds that panel
 * room messages and SEI timestamp updates while it is showing. onCreate binds two event
 * subscriptions to the widget's lifecycle. A UriWithCode event builds a Lynx-schema panel (code 1)
 * or a normal panel, shows it, and then registers the message listener and the SEI observer. A
 * RequestCode of 0 shows a cache dialog. Both dialogs are sized from panelHeight, which is in dp.
 * Listener removal is left to the two public unregister methods.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.accessibility.widget.CommonDialogFragment
import app.bridge.jsb.JsbHost
import app.live.vs.listener.SeiInfoHandler
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.message.VsPanelMessage
import app.live.schema.handler.LynxViewSchemaHandler
import app.live.schema.handler.NormalPanelBuilder
import app.live.uri.RequestCode
import app.live.uri.UriWithCode
import app.live.room.VsPlayerContext
import app.vs.cache.download.CacheDialogFragment
import app.live.vs.listener.HalfWebSeiNotifier
import app.live.vs.listener.JsonToStringMapper
import app.live.vs.listener.RefreshJsonMapper
import app.live.vs.listener.RegisterSeiInfoAction
import app.live.vs.listener.ResolveUrlFallbackFunction
import app.live.vs.listener.ResolveUrlFunction
import app.live.vs.listener.RoomStatusConsumer
import app.live.vs.listener.SeiEventJsonMapper
import app.live.vs.listener.WidgetDetachAction
import app.ui.util.ScreenUtil
import app.ui.util.TimeFormatter
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.hybrid.debugconsole.BaseConsoleFragment
import app.hybrid.debugconsole.WebDialogFragment
import app.player.api.PlayerManager
import message.type.MessageType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class VsBottomPanelManagerWidget : LiveWidget(), OnMessageListener {

    /**
     * Holds the panel built by the latest UriWithCode event. onMessage reads it to decide whether
     * a message is forwarded.
     */
    internal var vsPanel: BaseConsoleFragment? = null

    private var messageManager: IMessageManager? = null
    internal var eventHub: IRoomEventHub? = null
    /**
     * Only SEI payloads that parse as JSON and contain "ts" trigger a sync. The value is divided
     * by 1000 with integer division, so 12345 becomes 12. Malformed JSON is caught and printed
     * rather than thrown.
     */
    private val seiObserver = Observer<String?> {
        try {
            val json = JSONObject(it)
            if (json.has("ts")) {
                syncTimestamp(this, json.optLong("ts", TimeFormatter.now()) / 1000)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Height of the bottom panel in dp.
    private val panelHeight: Int
        get() {
            val context = VsPlayerContext.findByCenter(dataCenter)
            // Vertical video returns 494 as is, with no px conversion, because the result is
            // already meant to be dp.
            if (context?.isVerticalVideo?.value == true) {
                return 494
            }
            // A non-Activity context returns 0 directly and skips the +1 below.
            if (this.context !is Activity) {
                return 0
            }
            var height: Int? = null
            if (LiveFeatureFlags.isPadLayoutEnabled()) {
                // Pad layout uses the screen height minus the status bar and 42dp, capped at
                // 550dp. All of these values are in px.
                height = (ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtils2.dpToPxInt(42f))
                    .coerceAtMost(ScreenUtils2.dpToPxInt(550f))
            } else {
                // Null when the bottom widget is not found, which later becomes 0 dp.
                height = getWidgetInfo(ShadowPlayerBottomWidget::class.java)?.contentViewHeight
            }
            // Converts px to dp, truncates, and adds 1. For example, 1100px at density 2 gives 550
            // + 1 = 551, and a null height gives 1.
            return ScreenUtils2.pxToDp(height ?: 0).toInt() + 1
        }

    fun logInfo(msg: String?) = LogUtils.info(TAG, msg)

    /**
     * Delivers events on the main thread and disposes the subscription automatically with this
     * widget's lifecycle.
     */
    private fun <T : Any> subscribeEvent(clazz: Class<T>, consumer: Consumer<T>) {
        EventBus.getInstance()
            .observeMain(clazz)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(consumer)
    }

    override fun onCreate() {
        super.onCreate()
        subscribeEvent(UriWithCode::class.java, Consumer<UriWithCode> {
            val uri = it.uri
            val panelType = it.code
            val height = panelHeight
            // Code 1 selects the Lynx schema builder and any other code selects the normal
            // builder. A result that is not a BaseConsoleFragment becomes null and the event is
            // ignored.
            val panel = if (1 == panelType) {
                LynxViewSchemaHandler().buildLynxSchema(uri, height, ResolveUrlFunction(this)) as? BaseConsoleFragment
            } else {
                NormalPanelBuilder().buildPanel(uri, height, ResolveUrlFallbackFunction(this)) as? BaseConsoleFragment
            }
            if (panel != null) {
                vsPanel = panel
                (panel as WebDialogFragment).onDismissCallback = WidgetDetachAction(this, uri)
                vsPanel?.let { current ->
                    (current as WebDialogFragment).onJsBridgeInit = RegisterSeiInfoAction(this)
                }
                // Showing the dialog and registering listeners happen only when a FragmentActivity
                // can be resolved. eventHub must be assigned before registerSeiInfo, which
                // observes its seiUpdate.
                ActivityUtils.getFragmentActivity(context)?.also { activity ->
                    eventHub = PlayerManager.getCurrentClient()?.getEventHub()
                    CommonDialogFragment.showDialog(activity, vsPanel)
                    registerMessageListener()
                    registerSeiInfo()
                }
            }
        })
        subscribeEvent(RequestCode::class.java, Consumer<RequestCode> {
            // Only value 0 opens the cache dialog. The dp height is converted back to px for it.
            if (it.value == 0) {
                CacheDialogFragment.newInstance(context, dataCenter, ScreenUtils2.dpToPxInt(panelHeight.toFloat())).showSafely(
                    (context as FragmentActivity).supportFragmentManager, "VSCache"
                )
            }
        })
        logInfo("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun registerMessageListener() {
        logInfo("registerMessageListener")
        // The message manager is read from the data center each time a panel opens.
        messageManager = dataCenter.get("data_message_manager") as IMessageManager?
        messageManager?.addMessageListener(MessageType.VS_PANEL_MESSAGE.intType, this)
    }

    private fun registerSeiInfo() {
        val context = VsPlayerContext.findByCenter(dataCenter)
        // SEI is observed only while the room is live or on first show. observeForever is not
        // lifecycle-bound, so unregisterSeiUpdateObserver is the only way it stops.
        val isActive = context?.isVSLive?.value == true || context?.isVSFirstShow?.value == true
        if (isActive) {
            eventHub?.seiUpdate?.observeForever(seiObserver)
        }
    }

    fun unregisterMessageListener() {
        messageManager?.removeMessageListener(this)
    }

    fun unregisterSeiUpdateObserver() {
        eventHub?.seiUpdate?.removeObserver(seiObserver)
    }

    /** Adds the bridge method through which the panel page reads the latest SEI value. */
    fun registerSeiInfo(host: JsbHost) {
        host.registerMethod("getSeiInfo", SeiInfoHandler(this))
    }

    override fun onMessage(message: IMessage) {
        logInfo("onMessage-${message.intType},show=${vsPanel?.isShowingDialog() ?: false}")
        // Messages are dropped unless the panel dialog is showing and the message is a
        // VsPanelMessage. The content is mapped on the io thread and consumed on the main thread.
        if (vsPanel?.isShowingDialog() == true && message is VsPanelMessage) {
            Single.just(message.content).observeOn(Schedulers.io())
                .map(JsonToStringMapper)
                .map(RefreshJsonMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDispose())
                .subscribe(RoomStatusConsumer(this))
        }
    }

    companion object {
        private const val TAG = "VsBottomPanelManagerWidget"

        // Builds the SEI event off the main thread and hands it to the panel on the main thread.
        private fun syncTimestamp(widget: VsBottomPanelManagerWidget, startTime: Long) {
            // Starts from an empty JSONObject that the mapper fills. The chain is auto-disposed
            // with the widget.
            Single.just(JSONObject()).observeOn(Schedulers.io())
                .map(SeiEventJsonMapper(widget, startTime))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(widget.autoDispose())
                .subscribe(HalfWebSeiNotifier(widget, startTime))
        }
    }

}
