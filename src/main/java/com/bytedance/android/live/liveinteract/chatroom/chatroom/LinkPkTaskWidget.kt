package com.bytedance.android.live.liveinteract.chatroom.chatroom

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk.LinkChijiWidget
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import app.loading.ApiException
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.meituan.robust.ChangeQuickRedirect
import sytato.battle.automatch.AutoMatchListener
import sytato.battle.automatch.LinkAutoMatchManager

/**
 * The in-room PK's task part (LinkInRoomPkWidget's pkTaskWidget): LinkChijiWidget hands it the
 * match listener and, for an auto match, the match page's URL, and asks it to show the match. The
 * auto match that LinkChijiWidget starts (LinkAutoMatchManager) reports to it, and it hands a found
 * rival or a cancel on to the match listener.
 */
class LinkPkTaskWidget(contentView: View, containerView: ViewGroup) :
    InRoomControlWidget.SubWidget(contentView, containerView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** The match page's parameters; LinkChijiWidget writes the auto match's URL into matchUrl. */
    class PkParams {
        var matchUrl: String? = null
    }

    val pkParams = PkParams()

    /** Told when the match finds a rival or is cancelled. */
    var matchListener: LinkChijiWidget.ChijiPkMatchListener? = null

    /** Whether the match is running; LinkChijiWidget clears it before updateMatch. */
    var autoMatching = false

    /** Passes the auto match's result on to [matchListener]; it consumes nothing. */
    private val autoMatchListener = object : AutoMatchListener {
        override fun onMatchCancelled(userCancelled: Boolean, target: String?): Boolean {
            autoMatching = false
            matchListener?.onCancel()
            return false
        }

        override fun onMatchSuccess(linkAutoMatchModel: LinkAutoMatchModel?, target: String?): Boolean {
            autoMatching = false
            linkAutoMatchModel?.let { matchListener?.onMatch(it) }
            return false
        }

        override fun onMatchFailed(isSpeed: Boolean, showTip: Boolean): Boolean {
            autoMatching = false
            return false
        }

        override fun onApiError(apiException: ApiException?, isSpeed: Boolean): Boolean = false

        override fun onMatchUpdate(linkAutoMatchModel: LinkAutoMatchModel?, isFirst: Boolean, isSpeed: Boolean, target: String?): Boolean = false

        override fun onStart(): Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        LinkAutoMatchManager.getInstance().addListener(autoMatchListener)
    }

    override fun onDestroy() {
        LinkAutoMatchManager.getInstance().removeListener(autoMatchListener)
        matchListener = null
        super.onDestroy()
    }

    /**
     * Marks the match as running; LinkChijiWidget then starts it (LinkAutoMatchManager.startAutoMatch),
     * and its result clears the mark again.
     */
    fun updateMatch() {
        autoMatching = true
    }
}
