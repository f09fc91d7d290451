/*
 * Listens to a double-like manager and posts subtitle tips into the DataCenter under
 * "cmd_user_info_sub_title_anim". onStart resets the state and starts a polling loop on the main
 * looper using message 0. Each tick compares the newest renewal number with the one last
 * announced, shows the boost tip when they differ, and reschedules itself. onUpdate only records
 * the newest number, and onEnd or reset stops the loop. onLoad must be called before any of these
 * callbacks arrive.
 */
package digg.config

import android.graphics.Color
import android.os.Looper
import android.os.Message
import com.bytedance.common.utility.collection.WeakHandler
import com.meituan.robust.ChangeQuickRedirect
import app.live.config2.UserInfoSubTitleAnimEvent
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import app.live.room.InteractionViewModel
import app.live.room.chat.RichText
import com.bytedance.ies.sdk.widgets.DataCenter
import app.chat.panel2.DoubleLikeViewModel
import digg.widget.DiggWidgetFinder

/**
 * Shows the double-like tips in the user info subtitle.
 */
class DoubleLikeTipController(
    private val dataCenter: DataCenter
) : DoubleLikeViewModel.DoubleLikeListener, WeakHandler.IHandler {
    /**
     * Renewal number last announced, where -1 means none. After onStart, any renewalsNum other
     * than -1 differs from it, so the first tick shows the tip.
     */
    private var shownDetailId = -1L
    private var latestDetailId = -1L
    /**
     * Messages go to the main looper with this object as the callback, so handleMsg and its id
     * updates run on the main thread.
     */
    private val handler = WeakHandler(Looper.getMainLooper(), this)

    override fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        reset()
        latestDetailId = detail.renewalsNum
        // This is the immediate first tick. Each tick posts the next one, so this single message
        // keeps the loop alive until reset removes it.
        handler.sendEmptyMessage(0)
    }

    override fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        // The next tick picks this up, which can be up to 10 s later if a tip was just shown.
        latestDetailId = detail.renewalsNum
    }

    override fun onEnd(vm: DoubleLikeViewModel, detailId: Int, duration: Int) {
        // 重置状态
        reset()
    }

    override fun onSummary(
        vm: DoubleLikeViewModel,
        count: Int,
        detailId: Int,
        normalText: RichText,
        joinText: RichText
    ) {
        // Zero or negative counts show nothing.
        if (count <= 0) return
        val isAnchor = isAnchor()
        // The anchor and followers get the short pattern, and other viewers get the one with the
        // extra suffix.
        var pattern = if (isAnchor) "%s赞" else if (isFollowing()) "%s赞" else "%s赞值得关注"
        // The count is doubled before formatting, so a count of 15 is shown as 30.
        val msg = java.lang.String.format(pattern, count * 2)
        dataCenter.put(
            "cmd_user_info_sub_title_anim",
            UserInfoSubTitleAnimEvent(msg, DOUBLE_LIKE_COLOR, 3000L)
        )
    }

    override fun onRankUpdate(vm: DoubleLikeViewModel, userRank: List<UserCountInfo>) {
        super.onRankUpdate(vm, userRank)
    }

    override fun handleMsg(msg: Message) {
        val what = msg.what
        if (what != 0) return
        val isNewEvent = isNewEvent()
        if (isNewEvent) {
            showNewEventTip()
        }
        // After a tip, the next check waits 10 s so the tip is not repeated right away. Otherwise
        // it polls every 2 s.
        if (isNewEvent) {
            handler.sendEmptyMessageDelayed(0, 10_000L)
        } else {
            handler.sendEmptyMessageDelayed(0, 2000L)
        }
    }


    /**
     * Clearing both ids and the pending message means a later onStart begins with no tip marked as
     * shown.
     */
    fun reset() {
        shownDetailId = -1L
        latestDetailId = -1L
        handler.removeMessages(0)
    }

    private fun isAnchor(): Boolean {
        return InteractionViewModel.getOrCreate(dataCenter)
            ?.isAnchor
            ?.value == true
    }

    private fun isFollowing(): Boolean {
        return InteractionViewModel.getOrCreate(dataCenter)
            ?.currentRoom
            ?.value
            ?.owner
            ?.isFollowing == true
    }

    /**
     * Calling this marks the latest id as shown, so a second call in the same tick returns false.
     * handleMsg therefore calls it once and keeps the result.
     */
    private fun isNewEvent(): Boolean {
        return if (shownDetailId != latestDetailId) {
            shownDetailId = latestDetailId
            true
        } else {
            false
        }
    }

    private fun showNewEventTip() {
        dataCenter.put(
            "cmd_user_info_sub_title_anim",
            UserInfoSubTitleAnimEvent("双赞加成中", DOUBLE_LIKE_COLOR, 3000L)
        )
    }

    /**
     * Starts listening to the room's double-like manager; a double-like already running is
     * replayed to it at once.
     */
    fun onLoad() {
        // Does nothing when the room has no digg context or no manager.
        getDoubleLikeManager()?.addListener(this, true)
    }

    /**
     * Follows the room's InteractionViewModel to its DiggWidgetComponent and then its constant
     * manager. The result is null if any step is missing.
     */
    fun getDoubleLikeManager() = DiggWidgetFinder
        .findDiggWidget(InteractionViewModel.getOrCreate(dataCenter))
        ?.doubleLikeManager
        ?.value

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val DOUBLE_LIKE_COLOR = Color.parseColor("#FACE15");
    }
}
