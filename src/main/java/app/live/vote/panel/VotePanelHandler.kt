/*
 * Opens a vote web panel for the current room: a URL gets room, user, vote and KTV parameters
 * added inside its nested "url" section and is shown in one of two IWebContainer implementations.
 * createWebContainer picks the container from two settings, and openContainer then calls open,
 * registers a JS method, and, when asked to subscribe and opening succeeded, forwards vote
 * messages to the page as JSON events until the container's destroy callback fires. Each container
 * keeps the dialog stored by open, so its other calls do nothing when open produced none. Most
 * methods first call PatchProxy.proxy and return early when it reports the call as supported.
 */
package app.live.vote.panel

import android.content.Context
import android.net.Uri
import jsbridge.permission.CommandMethod
import live.base.robust.JsonUtils
import app.hybrid.debugconsole.BaseConsoleFragment
import app.hybrid.debugconsole.WebDialogFragment
import app.state.rx.valueNullable
import app.common.util.boolToBinaryString
import app.common.util.rx.RxUtils
import app.rx.ext.RippleView
import app.common.util.LiveTypeHelper
import app.live.vote.di.VoteContext
import app.live.vote.service.VoteConfig
import app.live.vote.di.isKtvRoom
import app.vote.data.KtvVoteInfoMethod
import app.live.vote.di.singer
import app.core.ServiceManager
import app.accessibility.widget.DialogHelper
import app.live.stats.RoomParamsReporter
import app.live.room.LiveRoomViewModel
import app.live.resolver.UriResolver
import app.ui.util.UrlParams
import app.accessibility.core.bridge.JsBridgeManager
import app.platform.hybrid.core.api.container.DialogManager
import hybrid.view.fragment.BaseDialog
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Holds the room and vote contexts that openContainer reads while building the URL; context is
 * only passed on to the container's open.
 */
class VotePanelHandler(
    private val context: Context,
    private val roomContext: LiveRoomViewModel,
    private val voteContext: VoteContext
) {

    /**
     * Callers must call open first, because registerJsMethod, sendJsEvent and destroy all act on
     * the dialog or fragment that open stored.
     */
    interface IWebContainer {
        fun <P, R> registerJsMethod(name: String, method: CommandMethod<P, R>)
        fun <T : Any> sendJsEvent(name: String, data: T)
        fun destroy(destroy: () -> Unit)
        fun open(context: Context, uri: Uri, fail: () -> Unit)
    }

    /**
     * For the anchor (isAnchor2 is true) the subtitle URL is used when voting is enabled; for
     * anyone else, including a null isAnchor2, it is used when isVoteActive(false) holds.
     * Otherwise the title URL is used. The panel always subscribes to vote messages.
     */
    fun openPanel(voteType: Long? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(voteType), this, changeQuickRedirect, false, 30305).isSupported) return
        openContainer(
            if (roomContext.isAnchor2.value == true) {
                if (VoteConfig.isVoteEnabled()) VoteConfig.getSubtitle() else VoteConfig.getTitle()
            } else {
                if (VoteConfig.isVoteActive(false)) VoteConfig.getSubtitle() else VoteConfig.getTitle()
            },
            true,
            voteType
        )
    }

    /** Opens the page that creates a KTV vote of [voteType]. */
    fun openCreatePanel(voteType: Long) {
        openContainer(VoteConfig.getKtvCreateUri(), true, voteType)
    }

    /** Opens the page that creates a gift vote. */
    fun openGiftVoteCreate() {
        openContainer(VoteConfig.getGiftCreateUri(), true, null)
    }

    /**
     * withSubscribe decides whether vote messages are streamed to the page; voteType, when
     * non-null, is added as vote_type after any vote_type taken from the current vote result.
     */
    fun openContainer(url: String, withSubscribe: Boolean, voteType: Long?) {
        if (PatchProxy.proxy(
                arrayOf(url, (if (withSubscribe) 1 else 0).toByte(), voteType),
                this,
                changeQuickRedirect,
                false,
                30301
            ).isSupported
        ) return

        val p = UrlParams(url)
        // All parameters go into the nested "url" section, not the outer URL.
        val section = p.nested("url")
        section.addParam("room_id", roomContext.currentRoom.value.id.toString())
        section.addParam("anchor_id", roomContext.currentRoom.value.ownerUserId.toString())
        // A current user is required here and for is_admin below; a null user value throws.
        section.addParam("user_id", roomContext.user.value!!.id.toString())
        // vote_id and vote_type are added only when both a repository and a vote result exist.
        voteContext.voteRepository.value?.voteResult?.valueNullable()?.let {
            section.addParam("vote_id", it.voteId.toString())
            section.addParam("vote_type", it.voteType.toString())
        }

        voteType?.let { section.addParam("vote_type", it.toString()) }

        val ktvInfo = ServiceManager.getService(IKtvService::class.java).ktvRoomInfo
        // has_singer is true only when the KTV room info has current music with a singer; a null
        // room info or music gives false.
        section.addParam("has_singer", (ktvInfo?.getMusic()?.singer != null).boolToBinaryString())
        section.addParam("is_ktv_room", isKtvRoom(roomContext).boolToBinaryString())
        section.addParam(
            "is_admin", (roomContext.user.value!!.userAttr?.admin ?: false).boolToBinaryString()
        )
        section.addParam("live_type", LiveTypeHelper.typeToString(roomContext.currentRoom.value.streamType))

        // The URI is built only after every parameter has been added, and the same URI is given to
        // both container creation and open.
        val uri = Uri.parse(p.build())

        var dialog: IWebContainer = createWebContainer(uri)
        // Both containers call fail inside open before it returns, so this flag is already set
        // when the subscribe check below reads it.
        var openFailed = false
        // On failure only a debug line is logged and no message stream is subscribed; later
        // container calls find no dialog and do nothing.
        dialog.open(context, uri) {
            openFailed = true
            RoomParamsReporter.getInstance().reportDebug(
                "VotePanelHandler",
                "failed to create dialog for uri $uri"
            )
        }
        // Registration goes through a hook the container runs when its JS bridge is initialised,
        // so registering after open still reaches the page.
        dialog.registerJsMethod(JSB_METHOD, KtvVoteInfoMethod())

        if (withSubscribe && !openFailed) {
            // Emitting on this subject ends the message stream through takeUntil, tying the
            // subscription's life to the container.
            val onDestroy = PublishSubject.create<Unit>()
            val gson = JsonUtils.getGson()
            RippleView.subscribeTraced(RxUtils.applySchedulers(
                voteContext.voteMessage.onEvent()
                    .takeUntil(onDestroy)
                    .subscribeOn(Schedulers.computation())
                    .map { msg -> JSONObject(gson.toJson(msg)) }
            ), "VotePanelHandler") { dialog.sendJsEvent(TYPE_MESSAGE, it) }
            // The destroy callback emits and then completes, so takeUntil stops the stream once
            // the dialog goes away.
            dialog.destroy {
                onDestroy.onNext(Unit)
                onDestroy.onComplete()
            }
        }
    }

    // The hybrid dialog is used only when both container settings are on.
    private fun createWebContainer(uri: Uri): IWebContainer {
        if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value &&
            LiveSettingKeys.LIVE_ENABLE_VOTE_PANEL_ANNIE_CONTAINER.value
        ) {
            return HybridDialogContainer()
        }
        // If the resolved handler is not a UriResolver the container gets null, and its open then
        // reports failure.
        return LiveActionContainer(getLiveActionHandler().getHandler(uri) as? UriResolver)
    }

    private fun getLiveActionHandler(): ILiveActionHandler {
        // Returns the proxied result when the proxy reports the call as supported; otherwise the
        // handler comes from ServiceManager.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect,
            false, 30302
        )
        if (result.isSupported) {
            return result.result as ILiveActionHandler
        }
        return ServiceManager.getService(ILiveActionHandler::class.java)
    }

    /**
     * Shows the fragment that the URI resolver builds for the panel URI.
     */
    class LiveActionContainer(private val actionHandler: UriResolver?) : IWebContainer {
        private var bridge: BaseConsoleFragment? = null

        override fun open(context: Context, uri: Uri, fail: () -> Unit) {
            if (PatchProxy.proxy(
                    arrayOf(context, uri, fail),
                    this,
                    changeQuickRedirect,
                    false,
                    30296
                ).isSupported
            ) return
            // A null resolver or a null parse result both end in fail, and bridge stays null so
            // later calls do nothing.
            val b = actionHandler?.parseUri(uri)
            bridge = b
            if (b == null) {
                fail()
            } else {
                DialogHelper.tryShow(b, context)
            }
        }

        /**
         * Sets the fragment's bridge-init hook, which registers the method on the JS context once
         * the bridge exists.
         */
        override fun <P, R> registerJsMethod(name: String, method: CommandMethod<P, R>) {
            if (PatchProxy.proxy(
                    arrayOf(name, method),
                    this,
                    changeQuickRedirect,
                    false,
                    30294
                ).isSupported
            ) return
            (bridge as WebDialogFragment?)?.onJsBridgeInit = { jsb ->
                jsb.jsContext.registerMethod(name, method)
            }
        }

        override fun <T : Any> sendJsEvent(name: String, data: T) {
            if (PatchProxy.proxy(
                    arrayOf(name, data),
                    this,
                    changeQuickRedirect,
                    false,
                    30295
                ).isSupported
            ) return
            // Does nothing when open produced no fragment.
            bridge?.sendJsEvent(name, data)
        }

        /**
         * The given callback runs when the fragment is dismissed, which is what stops the message
         * stream.
         */
        override fun destroy(destroy: () -> Unit) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(destroy),
                    this,
                    changeQuickRedirect,
                    false,
                    30293
                ).isSupported
            ) return
            (bridge as WebDialogFragment?)?.onDismissCallback = destroy
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shows the panel through IBrowserService.showHybridDialog; a null dialog counts as failure.
     */
    class HybridDialogContainer : IWebContainer {
        private var hybridDialog: BaseDialog? = null
        override fun open(context: Context, uri: Uri, fail: () -> Unit) {
            if (PatchProxy.proxy(
                    arrayOf(context, uri, fail),
                    this,
                    changeQuickRedirect,
                    false,
                    30291
                ).isSupported
            ) return
            hybridDialog =
                ServiceManager.getService(IBrowserService::class.java)
                    .showHybridDialog(context, uri, null)
            if (hybridDialog == null) {
                fail()
            }
        }

        override fun <P, R> registerJsMethod(name: String, method: CommandMethod<P, R>) {
            if (PatchProxy.proxy(
                    arrayOf(name, method),
                    this,
                    changeQuickRedirect,
                    false,
                    30289
                ).isSupported
            ) return
            // The listener registers the method on the JsBridgeManager when the dialog hands it
            // over.
            hybridDialog?.setJSBridgeListener(
                object : DialogManager.DialogManagerListener {
                    override fun register(manager: JsBridgeManager) {
                        manager.registerMethod(name, method)
                    }
                })
        }

        override fun <T : Any> sendJsEvent(name: String, data: T) {
            if (PatchProxy.proxy(
                    arrayOf(name, data),
                    this,
                    changeQuickRedirect,
                    false,
                    30290
                ).isSupported
            ) return
            hybridDialog?.sendJsEvent(name, data)
        }

        override fun destroy(destroy: () -> Unit) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(destroy),
                    this,
                    changeQuickRedirect,
                    false,
                    30288
                ).isSupported
            ) return
            // The callback is attached as the dialog's destroy callback; with no dialog nothing is
            // attached, so the stream is never stopped this way.
            hybridDialog?.setDestroyCallback(destroy)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in the outer class; it stays null unless assigned
         * elsewhere.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * JSB_METHOD is the name under which KtvVoteInfoMethod is exposed to the page, and
         * TYPE_MESSAGE is the event name used for forwarded vote messages.
         */
        private val JSB_METHOD = "getKTVCurrentSong"
        private val TYPE_MESSAGE = "H5_commonMessage"
    }
}
