/*
 * A sub-widget of the in-room control widget that serves as the view for ChijiPkPresenter,
 * attaching itself in onCreate and detaching in onDestroy so presenter callbacks reach it only in
 * between. Its callbacks reach the parent through roomControlWidget, which both resetPkState and
 * showChijiPanel cast to InRoomControlWidget, so it must be set first. showChijiPanel hands a
 * match listener down to the PK task widget, may add the room owner's avatar and nickname to the
 * match URL, and starts auto matching for the room.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.annotation.SuppressLint
import android.net.Uri
import android.content.Context
import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter
import android.view.ViewGroup
import app.live.battle.callback.ChijiPkPresenter
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import sytato.battle.automatch.LinkAutoMatchManager
import app.core.ServiceLocator
import app.live.banner.WidgetUtils
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkPkTaskWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LinkChijiWidget(attachedView: View, container: ViewGroup) : InRoomControlWidget.SubWidget(attachedView, container),
    ChijiPkPresenter.ChijiPkView {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call here; when the returned result is supported, the
         * method returns without running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Cast unchecked to InRoomControlWidget, so null or another type throws once resetPkState or
     * showChijiPanel runs.
     */
    @JvmField
    var roomControlWidget: Widget? = null

    /**
     * Returned as is by getChijiWidget, so it stays null until the owner sets it.
     */
    @JvmField
    var matchListener: InRoomControlWidget.Callback2? = null

    @JvmField
    val presenter = ChijiPkPresenter()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_link_inroompk
    }

    override fun onCreate() {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14202)
        if (patchRedirect.isSupported) return
        super.onCreate()
        // From here on the presenter may call back into this view.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14203)
        if (patchRedirect.isSupported) return
        // Detaching before the parent teardown stops presenter callbacks from reaching a widget
        // being destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * getContext and getDataCenter expose the widget's own context and DataCenter to the presenter
     * through ChijiPkView.
     */
    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun getLogTag(): String {
        return WidgetUtils.getClassName(this)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun resetPkState() {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            14196
        )
        if (patchRedirect.isSupported) return
        (roomControlWidget as InRoomControlWidget).refreshUi()
    }

    override fun showChijiPanel(autoMatch: Boolean, chijiPkMatchListener: ChijiPkMatchListener) {
        // The flag is packed into the argument array as byte 1 or 0.
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (autoMatch) 1 else 0).toByte(), chijiPkMatchListener), this, changeQuickRedirect, false, 14195)
        if (patchRedirect.isSupported) return
        val linkInRoomPkWidget: LinkInRoomPkWidget? = (roomControlWidget as InRoomControlWidget).linkInRoomPkWidget
        // Without an in-room PK widget on the parent, the request is dropped.
        if (linkInRoomPkWidget != null) {
            // The request is passed on through the in-room PK widget to its task widget
            if (!PatchProxy.proxy(arrayOf<Any?>(autoMatch, chijiPkMatchListener), linkInRoomPkWidget, LinkInRoomPkWidget.changeQuickRedirect, false, 14213).isSupported) {
                val taskWidget = linkInRoomPkWidget.pkTaskWidget
                if (taskWidget != null && !PatchProxy.proxy(arrayOf<Any?>(autoMatch, chijiPkMatchListener), taskWidget, LinkPkTaskWidget.changeQuickRedirect, false, 13680).isSupported) {
                    // The listener is stored whether or not autoMatch is set.
                    taskWidget.matchListener = chijiPkMatchListener
                    if (autoMatch) {
                        try {
                            val matchUrl = LiveSettingKeys.LIVE_OFFSCREEN_PK_BANNER_MATCH_URL.getValue()
                            val chijiMatchUrl = Uri.parse(matchUrl)
                            val room = taskWidget.room
                            // The URL is rewritten only when the owner has at least one avatar
                            // URL, and only the first is used; a match URL with no query gains
                            // is_auto_match=1, avatar_url and nickname. Any exception here leaves
                            // pkParams.matchUrl unchanged.
                            if (room != null && room.owner != null && room.owner.getAvatarThumb() != null && room.owner.getAvatarThumb().getUrls() != null && room.owner.getAvatarThumb().getUrls().size > 0) {
                                ServiceLocator.getService(IUserService::class.java).user().getCurrentUser()
                                taskWidget.pkParams.matchUrl = chijiMatchUrl.buildUpon().appendQueryParameter("is_auto_match", 1.toString())
                                    .appendQueryParameter("avatar_url", room.owner.getAvatarThumb().getUrls().get(0) as String?)
                                    .appendQueryParameter("nickname", room.owner.getNickName()).toString()
                            }
                        } catch (e: Exception) {
                        }
                        // Runs whether or not the URL was rebuilt.
                        taskWidget.autoMatching = false
                        taskWidget.updateMatch()
                    }
                    // Auto matching starts for the room even when autoMatch is false, as long as
                    // the task widget has a room.
                    if (taskWidget.room != null) {
                        LinkAutoMatchManager.getInstance().startAutoMatch(taskWidget.room!!.id)
                    }
                }
            }
        }
    }

    /** A chiji battle is on: the chiji stage is 3, as ChijiPkPresenter and InRoomPkPresenter set it. */
    fun isChijiGoing(): Boolean = dataCenter?.get("data_pk_chiji_stage", 0) == 3

    /**
     * Same check that tryStartChijiMatch uses.
     */
    fun isChijiMatchable(): Boolean = presenter.isChijiMatchable()

    /** Starts the chiji match when one may start (InRoomControlWidget.dismissPkPanel). */
    fun tryStartChijiMatch() {
        if (presenter.isChijiMatchable()) {
            presenter.startChijiMatch(false)
        }
    }

    /**
     * Implemented by the caller of showChijiPanel and stored on the task widget, which reports a
     * cancelled or found match through it.
     */
    interface ChijiPkMatchListener {
        fun onCancel()
        fun onMatch(linkPkMatchModel: LinkAutoMatchModel)
    }

    override fun getChijiWidget(): InRoomControlWidget.Callback2? {
            // May return null.
            return matchListener
        }

    fun getModuleId(): String {
        return "a100.a100.a148"
    }

}
