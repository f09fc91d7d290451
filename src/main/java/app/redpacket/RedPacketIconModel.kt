/*
 * Drives a live-room red packet badge from the view model's UI-state stream. onAttached feeds each
 * emitted state into setState. The badge base class then calls resolveEntry, getTransitionRange
 * and applyTransition to build and animate the view for that state. A click, or reset, goes
 * through refreshIcon, which asks for login and otherwise runs an authorization check before
 * opening the rush dialog. A bus event of type 0 follows a similar login-then-authorization path
 * to open the send-envelope web page. Subscriptions are handed to bindModel or bindState rather
 * than held locally.
 */
package app.redpacket

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import app.accessibility.widget.LoadingTracker
import app.auth.AuthorizeSource
import app.common.dialog.weakDismiss
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import shared.live.sdk.base.common.utils.rx.observeOnUi
import app.common.util.rx.subscribeOnErrorTrace
import app.common.util.rx.subscribeWithErrorTrace
import app.core.ServiceLocator
import app.events.EventBus
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.ViewAnimation
import app.live.auth.AuthorizationChecker
import app.live.events.TypedPayload
import app.live.model3.LuckyBoxConfig.LuckyBoxType
import app.redpacket.RedPacketViewModel2.RedPacketUiState
import app.redpacket.RedPacketStats.getRemainingSeconds
import app.rx.ext.RippleView
import app.state.rx.ReducerStream
import app.feature.icon.presenter.Presenter.EntryView
import app.redpacket.animation.createControllerListener
import app.redpacket.rush.RedPacketRushDialog
import app.state.rx.withLatest
import app.user.model.GiftViewModelManager
import app.user.util.UserUtils
import live.ui.overlay.ContentBadgeView
import live.ui.overlay.ContentPopupView
import live.ui.overlay.IconBadgeView
import live.ui.overlay.StatefulBadgeView
import io.reactivex.disposables.Disposables

/**
 * Tag passed to the error-tracing subscribe helpers in this class.
 */
private const val TAG = "RedPacketIconModel"

/**
 * Shared dismiss listener that releases the LoadingTracker hold taken in showDialog, so each
 * dialog shown pairs one acquire with one release on dismiss.
 */
private object RedPacketIconDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        LoadingTracker.getInstance().release()
    }
}

/**
 * Red packet sticker, clicking on it opens the [RedPacketRushDialog].
 */
internal class RedPacketIconModel(val viewModel: RedPacketViewModel2) :
    StatefulBadgeView<RedPacketUiState>(RedPacketUiState.IDLE, LuckyBoxType.RegularLuckyBox.typeId) {
    /**
     * Set after the first show event is sent in applyTransition and never cleared here, so that
     * event goes out at most once per instance.
     */
    private var hasShown: Boolean = false

    /** The entry view last built by resolveEntry; the empty-state badge snapshots it. */
    private var entryView: EntryView? = null

    /**
     * Acts only when the current state is a HasPacket; in any other state the call does nothing.
     * fromClick is used only for the click stat.
     */
    fun refreshIcon(fromClick: Boolean) {
        val state = getCurrentState()
        if (state is RedPacketUiState.HasPacket) {
            val packet = state.packet
            // The packet reaches the dialog only when the state is an EmptyState; other HasPacket
            // states pass null.
            handleGiftButtonClick((state as? RedPacketUiState.EmptyState)?.packet)
            val info = packet.state.info
            // The click stat is sent as soon as the flow starts, before the asynchronous login or
            // authorization result is known.
            RedPacketStats.sendRedPacketClick(info.id, info.getRemainingSeconds(), info.type, info.coinCount, fromClick, getScope().isAnchor.value == true)
        }
    }

    /**
     * Asks for login first, otherwise checks the authorization before opening the rush dialog.
     */
    private fun handleGiftButtonClick(emptyPacket: RedPacketStateSource?) {
        // A logged-out user only gets the login dialog; this path does not open the rush dialog
        // afterwards.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            showRushLoginDialog()
        } else {
            // Assumes the context is a FragmentActivity; the dialog opens only when the check
            // emits true.
            val disposable = AuthorizationChecker(getContext() as FragmentActivity)
                .checkVcdAuthorization(AuthorizeSource.LUCKY_BOX_RUSH)
                .subscribeWithErrorTrace(TAG) { available ->
                    if (available) {
                        showDialog(emptyPacket)
                    }
                }
            bindModel(disposable)
        }
    }

    private fun showRushLoginDialog() {
        val observable = ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
            getContext(),
            GiftViewModelManager.newBuilder().apply {
                key = ResUtil.getString(R.string.garvinia_login_dialog_red_envelope)
                level = 5
                label = "live_detail"
                note = "red_envelope"
                tag = "live"
                }.build()
        )
        bindModel(observable.subscribeOnErrorTrace(TAG))
    }

    /**
     * Returns early while the activity is finishing; if the context is not a FragmentActivity, c
     * is null and the dialog is still shown.
     */
    private fun showDialog(packet: RedPacketStateSource?) {
        val c = getContext() as? FragmentActivity
        if (c?.isFinishing == true) {
            return
        }
        val dialog = RedPacketRushDialog(viewModel.repository, packet, getContext())
        dialog.setOnDismissListener(RedPacketIconDismissListener)
        // Acquired just before showing; the matching release happens in
        // RedPacketIconDismissListener.
        LoadingTracker.getInstance().acquire()
        bindModel(dialog.weakDismiss())
        dialog.show()
    }

    override fun onAttached() {
        // Each UI state emitted by the view model goes to setState, which drives the transition
        // callbacks below.
        val disposable = viewModel.uiStateObservable.withLatest().subscribe { setState(it) }
        bindModel(disposable)

        val eventDisposable = EventBus.getInstance().observeMain(TypedPayload::class.java)
            .subscribe {
                // Only payloads of type 0 start the send flow; other types are ignored.
                if (it.type == 0) {
                    handleLoginProcess()
                }
            }
        bindModel(eventDisposable)
    }

    /**
     * Builds an entry only for the HasPacket to IDLE transition, where the last packet goes away;
     * every other transition returns null. The built entry is kept in entryView so
     * getTransitionRange can snapshot it for EmptyState.
     */
    override fun resolveEntry(next: RedPacketUiState, last: RedPacketUiState?): Presenter.EntryView? {
        if (last is RedPacketUiState.HasPacket && next is RedPacketUiState.IDLE) {
            // The new style shows the rush score and avatars for all packet infos and is clickable
            // through PanelClickListener. The older layout below shows the last packet's sender
            // avatar and coin count and sets no click listener.
            if (getOptStyle().newStiEntry) {
                val entry2 = getEntryView(R.layout.garvinia_red_packet_new_sti_entry)
                val view = entry2.view as ViewGroup
                val score = viewModel.computeRushScore()
                RedPacketAvatars.bindView(view, score, viewModel.packetInfos())
                view.setOnClickListener(PanelClickListener(this))
                entryView = entry2
                return entry2
            }
            val entry = getEntryView(R.layout.garvinia_view_lucky_box_sti_entry)
            val view = entry.view as ViewGroup

            val avatarView = view.findViewById<HSImageView>(R.id.iv_user_avatar)
            val coinView = view.findViewById<TextView>(R.id.tv_coin_count)

            val info = last.packet.state.info
            ImageLoader.showModelHS(avatarView, info.censorSenderAvatar())
            // Coin count shown as a plain integer, e.g. 100 becomes "100".
            coinView.text = info.coinCount.toString()
            entryView = entry
            return entry
        }
        return null
    }

    /**
     * For HasPacket states shown in an IconBadgeView, subscribes to packet-count changes and then
     * refreshes the view per state subtype. Separately, it sends the show stat the first time a
     * packet appears.
     */
    override fun applyTransition(last: RedPacketUiState?, next: RedPacketUiState, view: ViewAnimation?) {
        if (next is RedPacketUiState.HasPacket && view is IconBadgeView) {
            // Count changes are observed on the UI thread and fed to SuperscriptConsumer, bound
            // through bindState like the shake-cancel action below.
            RippleView.diff(viewModel.packetCountObservable.withLatest()).observeOnUi()
                .subscribe(SuperscriptConsumer(this, view)).let(this::bindState)
            when (next) {
                is RedPacketUiState.WaitingState -> {
                    // Refresh avatar.
                    showEntry(next.packet.state.info.availableAt - currentTime())
                    val avatarView = (view.view as ViewGroup).findViewById<HSImageView>(R.id.iv_user_avatar)
                    // Clears the current image before loading the new sender's avatar into the
                    // same view.
                    avatarView.setActualImageResource(0)
                    ImageLoader.showModelHS(avatarView, next.packet.state.info.censorSenderAvatar())
                }
                is RedPacketUiState.EmptyState -> {
                    val content = (view as? ContentBadgeView)?.contentView as? HSImageView

                    if (content != null) {
                        // Refresh.
                        val count = (viewModel.packetCountObservable as ReducerStream<Int>).value
                        // Reads the current count through a ReducerStream cast. A count of zero
                        // selects the first asset; any other count selects the second.
                        val webp = if (count == 0) {
                            "asset://com.ss.android.ies.live.sdk/garvinia_red_packet_sti_empty_hide.webp"
                        } else {
                            "asset://com.ss.android.ies.live.sdk/garvinia_red_packet_sti_empty_more.webp"
                        }
                        val drawable = content.hierarchy
                        // The state's onAnimFinish runs through the controller listener when the
                        // animation finishes.
                        content.controller = Fresco.newDraweeControllerBuilder()
                            .setUri(webp)
                            .setControllerListener(
                                createControllerListener(onFinish = next.onAnimFinish)
                            )
                            .build()
                    }
                }
                is RedPacketUiState.AvailableState -> {
                    // Shakes only on entry into AvailableState from a different state, and only
                    // for a ContentPopupView. The bound action cancels the animation when
                    // disposed.
                    if (last !is RedPacketUiState.AvailableState && view is ContentPopupView) {
                        view.playShakeAnimation()
                        Disposables.fromAction { view.cancelAnimation() }.let(this::bindState)
                    }
                }
            }
        }
        // Fires when a HasPacket state follows a non-HasPacket or null state, gated by hasShown.
        // The packet count and rush score are read at that moment.
        if (!hasShown && next is RedPacketUiState.HasPacket && last !is RedPacketUiState.HasPacket) {
            val info = next.packet.state.info
            val packetCount = (viewModel.packetCountObservable as ReducerStream<Int>).value
            val score = viewModel.computeRushScore()
            RedPacketStats.sendShow(info.id, info.getRemainingSeconds(), info.type, info.dataSource, packetCount, score, getScope().isAnchor.value == true)
            hasShown = true
        }
    }

    /**
     * Gives the container for each state: popup views with the wait or rush layout, 10dp right and
     * 6dp top margins, for waiting and available. EmptyState gets a badge with an image content,
     * and IDLE gets null.
     */
    override fun getTransitionRange(state: RedPacketUiState): ViewAnimation? {
        return when (state) {
            is RedPacketUiState.WaitingState -> {
                ContentPopupView(getContext()).also {
                    it.contentView = it.inflateContent(R.layout.garvinia_view_lucky_box_sti_wait)
                    it.contentRightMargin = ScreenUtils2.dpToPxInt(10f)
                    it.contentTopMargin = ScreenUtils2.dpToPxInt(6f)
                }
            }
            is RedPacketUiState.AvailableState -> {
                ContentPopupView(getContext()).also {
                    it.contentView = it.inflateContent(R.layout.garvinia_view_lucky_box_sti_rush)
                    it.contentRightMargin = ScreenUtils2.dpToPxInt(10f)
                    it.contentTopMargin = ScreenUtils2.dpToPxInt(6f)
                }
            }
            is RedPacketUiState.EmptyState -> {
                val view = ContentBadgeView(getContext())
                val content = HSImageView(view.context)
                // A zero fade duration makes images switch without a crossfade.
                val builder = GenericDraweeHierarchyBuilder(view.context.resources)
                    .setFadeDuration(0)
                // Use a snapshot of the current entry view as the background.
                val entry = entryView?.view
                // The snapshot is taken only if the saved entry has been measured to a positive
                // size; otherwise no background is set. The entry is laid out at the origin at the
                // bitmap's size, then drawn into it.
                if (entry != null) {
                    val width = entry.measuredWidth
                    val height = entry.measuredHeight
                    if (width > 0 && height > 0) {
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        entry.layout(0, 0, bitmap.width, bitmap.height)
                        entry.draw(canvas)
                        builder.setBackground(BitmapDrawable(view.context.resources, bitmap))
                    }
                }
                content.hierarchy = builder.build()
                view.contentView = content
                view
            }
            is RedPacketUiState.IDLE -> null
        }
    }

    /**
     * Mirrors handleGiftButtonClick for sending. A logged-out user gets a login dialog with
     * schedulers applied; otherwise a LUCKY_BOX_SEND authorization check opens the send page when
     * it emits true.
     */
    private fun handleLoginProcess() {
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            val observable = ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                getContext(),
                GiftViewModelManager.newBuilder().apply {
                    key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                    tag = "red_envelope"
                    level = -1
                    }.build()
            ).compose(RxTransformers.applySchedulers())
            bindModel(observable.subscribeOnErrorTrace(TAG))
        } else {
            val disposable = AuthorizationChecker(getContext() as FragmentActivity)
                .checkVcdAuthorization(AuthorizeSource.LUCKY_BOX_SEND)
                .subscribeWithErrorTrace(TAG) { available ->
                    if (available) {
                        openSendEnvelopePage()
                    }
                }
            bindModel(disposable)
        }
    }

    /**
     * Starts from the configured send URL and adds anchor_id (only when the room has an owner),
     * room_id and is_first_consume. Every query parameter of that URL is copied onto the webview
     * URI, and the full URL is added as "url". For example, a configured URL with a=1 yields a
     * webview URI carrying a, anchor_id, room_id, is_first_consume and url.
     */
    private fun openSendEnvelopePage() {
        val uri = Uri.parse("sslocal://webcast_webview").buildUpon()
        val redPacketUri = Uri.parse(LiveConfigSettingKeys.SEND_RED_ENVELOPE_URL.value).buildUpon()
        val room: Room = getScope().getCurrentRoom().value
        if (room.owner != null) {
            redPacketUri.appendQueryParameter("anchor_id", room.owner.id.toString())
        }
        redPacketUri.appendQueryParameter("room_id", room.id.toString())
        redPacketUri.appendQueryParameter(
            "is_first_consume",
            UserUtils.isFirstConsume(ServiceLocator.getService(IUserService::class.java).user().currentUser).toString()
        )
        val url = redPacketUri.build()

        // A null parameter-name set is treated as empty, so no parameters are copied.
        for (name: String in url.queryParameterNames ?: setOf()) {
            uri.appendQueryParameter(name, url.getQueryParameter(name))
        }
        uri.appendQueryParameter("url", url.toString())
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(getContext(), uri.build().toString())
    }

    override fun onDestroy() {
    }

    /**
     * Re-runs the click path with fromClick false. In a HasPacket state this can start the login
     * or authorization flow and send a non-click stat.
     */
    override fun reset() {
        refreshIcon(false)
    }

    /**
     * A new packet joined the list (SuperscriptConsumer saw the count rise): the showing popup
     * shakes to draw the eye.
     */
    fun onCountIncreased() {
        (getScheduler() as? ContentPopupView)?.playShakeAnimation()
    }
}
