package com.bytedance.android.live.renberex.chatroom.chatroom

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.live.chatroom.listener.CrossRoomAltAnimEndListener
import app.live.chatroom.listener.CrossRoomAnimEndListener
import app.live.interact.pk.presenter.PkPresenter
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import g.a.a.b.a.r.callback.RtcLinkerService
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * The anchor's cross-room link (PK) page: the widget the link service shows at page index 4.
 * Its callers (PkLinkController, PkSeiConsumer, CrossRoomAnimEndListener,
 * CrossRoomAltAnimEndListener and the PK sub widgets that extend [SubWidget]):
 *  - [showPkPanel] shows the rival's window once its first frame is rendered;
 *  - [enterPkMode] enters PK mode once the rival accepted (without SEI); with SEI, the SEI consumer
 *    starts the PK flow through the presenter of the page's PK panel ([linkPkWidget]);
 *  - [exitPkMode] leaves it: the panel fades out, RTC stops and the shared holder resets.
 * The guest window fades in and out; CrossRoomAltAnimEndListener hides it at the end of a fade-out,
 * CrossRoomAnimEndListener hides the guest info layer.
 */
class LinkCrossRoomWidget : LiveWidget() {

    /** The rival anchor's window. */
    @JvmField
    var guestWindowView: View? = null

    /** The layer over the rival's window with the guest's info. */
    @JvmField
    var guestInfoClearLayout: View? = null

    @JvmField
    var dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()

    /** The PK panel of the page; the SEI consumer starts the PK flow through its presenter. */
    var linkPkWidget: LinkPkWidget? = null
        private set

    /** True between [enterPkMode] and [exitPkMode]. */
    var inPkMode = false
        private set

    /** The reason of the last [exitPkMode], for the log. */
    var exitReason: String? = null
        private set

    override fun getLayoutId(): Int = R.layout.garvinia_widget_link_cross_room

    override fun onCreate() {
        super.onCreate()
        guestWindowView = contentView?.findViewById(R.id.guest_window_view)
        guestInfoClearLayout = contentView?.findViewById(R.id.guest_info_clear_screen)
        dataHolder = LinkCrossRoomDataHolder.getInstance()
        enableSubWidgetManager()
        linkPkWidget = LinkPkWidget().also {
            it.dataCenter = dataCenter
            it.presenter = PkPresenter(dataCenter)
        }
    }

    fun enterPkMode() {
        if (inPkMode) {
            return
        }
        inPkMode = true
        exitReason = null
        // Without SEI this is where the PK flow starts; the SEI consumer does the same once.
        linkPkWidget?.presenter?.let {
            if (!it.started) {
                it.startPkFlow()
                it.started = true
            }
        }
    }

    /** Fades the rival's window and its info layer in. */
    fun showPkPanel() {
        val window = guestWindowView ?: return
        window.visibility = View.VISIBLE
        window.alpha = 0f
        val windowAnim = ObjectAnimator.ofFloat(window, "alpha", 0f, 1f)
        windowAnim.addListener(CrossRoomAltAnimEndListener(this, true))
        windowAnim.start()
        val info = guestInfoClearLayout ?: return
        info.visibility = View.VISIBLE
        info.alpha = 0f
        val infoAnim = ObjectAnimator.ofFloat(info, "alpha", 0f, 1f)
        infoAnim.addListener(CrossRoomAnimEndListener(this, false))
        infoAnim.start()
    }

    /** Fades the panel out, then stops RTC and resets the shared cross-room state. */
    fun exitPkMode(reason: String) {
        exitReason = reason
        inPkMode = false
        // The next PK's flow may start again.
        linkPkWidget?.presenter?.started = false
        val window = guestWindowView
        if (window != null && window.visibility == View.VISIBLE) {
            val windowAnim = ObjectAnimator.ofFloat(window, "alpha", window.alpha, 0f)
            windowAnim.addListener(CrossRoomAltAnimEndListener(this, false))
            windowAnim.start()
        }
        val info = guestInfoClearLayout
        if (info != null && info.visibility == View.VISIBLE) {
            val infoAnim = ObjectAnimator.ofFloat(info, "alpha", info.alpha, 0f)
            infoAnim.addListener(CrossRoomAnimEndListener(this, true))
            infoAnim.start()
        }
        RtcLinkerService.getService()?.rtcLinkerService?.stopRtc()
        dataHolder.reset()
    }

    /** The PK panel of the page: it holds the presenter that runs the PK flow. */
    class LinkPkWidget : SubWidget(null, null) {
        @JvmField
        var presenter: PkPresenter? = null
    }

    /**
     * A widget of the PK page (PK panel, task info, permission check...): it takes the page's views
     * when given, and reads the room and the shared cross-room state when created.
     */
    abstract class SubWidget(contentView: View?, containerView: ViewGroup?) : LiveWidget() {
        @JvmField
        var room: Room? = null

        @JvmField
        var dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()

        init {
            if (contentView != null) {
                this.contentView = contentView
            }
            if (containerView != null) {
                this.containerView = containerView
            }
        }

        override fun onCreate() {
            super.onCreate()
            dataHolder = LinkCrossRoomDataHolder.getInstance()
            room = dataCenter?.get<Room>("data_room")
        }
    }
}
