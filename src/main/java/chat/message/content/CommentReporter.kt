/*
 * Counts the chat messages that pass through the comment list and uploads the counts as one
 * monitoring event on a growing interval. countMessage sorts each message into a Stats counter by
 * whether presenter.isShown accepts it, by its type ordinal and by whether another user sent it.
 * startReporting posts reportTask on the handler. Each run sends the current counters with the
 * step's report_time, zeroes them and reposts itself after the step's delay, so every event holds
 * only what arrived since the previous one. stopReporting, a null current item or a disabled
 * upload switch ends the loop.
 */
package chat.message.content

import android.os.Handler
import app.card.CardBase
import app.core.ServiceLocator
import app.live.analytics2.DistributeSourceInfo
import app.live.message.BaseMessage
import app.live.message.ExtendedMessage
import app.live.stats.EventTracker
import live.search.params.EventParams
import message.type.MessageType
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommentReporter {

    /**
     * Mutable counters shared by countMessage and reportTask; reset zeroes all eleven after each
     * upload.
     */
    class Stats(
        var totalCount: Int = 0,
        var commentCnt: Int = 0,
        var selfActionCnt: Int = 0,
        var sysActionCnt: Int = 0,
        var giftCnt: Int = 0,
        var danmuCnt: Int = 0,
        var discardCommentCnt: Int = 0,
        var otherMessageCnt: Int = 0,
        var discardSysActionCnt: Int = 0,
        var foldEnterCnt: Int = 0,
        var publicEnterCnt: Int = 0
    ) {
        fun reset() {
            totalCount = 0
            commentCnt = 0
            selfActionCnt = 0
            sysActionCnt = 0
            giftCnt = 0
            danmuCnt = 0
            discardCommentCnt = 0
            otherMessageCnt = 0
            discardSysActionCnt = 0
            foldEnterCnt = 0
            publicEnterCnt = 0
        }
    }

    val handler: Handler
    var stats: Stats
    val presenter: CommentHost
    val isAnchor: Boolean
    /**
     * Position in the schedule of getReportStep; starts at 1 and grows by one per sent report.
     * startReporting does not reset it, so a restart continues the schedule where it stopped.
     */
    var reportStep: Int
    /**
     * Read once at construction; when false, countMessage counts nothing and reportTask sends
     * nothing and stops rescheduling.
     */
    val uploadEnabled = LiveConfigSettingKeys.LIVE_PLAY_COMMENT_SECTION_TRACK_UPLOAD_SWITCH.value
    /**
     * Sent as enter_time in every report; stays empty unless it is assigned from outside.
     */
    var enterTime: String

    val reportTask: Runnable

    constructor(handler: Handler, present: CommentHost, isAnchor: Boolean){
        stats = Stats()
        this.enterTime = ""
        this.reportStep = 1
        this.handler = handler
        this.presenter = present
        this.isAnchor = isAnchor

        // Reposts itself at the end of each run, so one posted instance drives the whole periodic
        // loop; every early return skips that repost and ends the loop.
        reportTask = object : Runnable {
            override fun run() {
                // When PatchProxy reports the call as supported, the run ends here without sending
                // or rescheduling.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72054).isSupported) return
                if (presenter.currentItem() == null) return
                if (!uploadEnabled) return

                val stats = stats
                // Taken from stats.otherMessageCnt, which countMessage fills for shown messages.
                val otherMessageCnt = stats.otherMessageCnt

                val params = HashMap<String, String>()
                params["comment_cnt"] = stats.commentCnt.toString()
                params["self_action_cnt"] = stats.selfActionCnt.toString()
                params["sys_action_cnt"] = stats.sysActionCnt.toString()
                params["danmu_cnt"] = stats.danmuCnt.toString()
                params["other_message_cnt"] = otherMessageCnt.toString()
                params["is_anchor"] = if (isAnchor) "1" else "0"
                params["gift_cnt"] = stats.giftCnt.toString()

                // With the 2 s start delay, runs happen at 2, 10, 30, 60 and 120 s, labelled -2,
                // -10, -30, 1 and 2. Negative labels give the seconds elapsed, and the positive
                // ones then count minutes.
                val step = getReportStep()
                params["discard_gift_cnt"] = stats.discardSysActionCnt.toString()
                params["discard_comment_cnt"] = stats.discardCommentCnt.toString()
                params["discard_sys_action_cnt"] = stats.discardSysActionCnt.toString()
                params["foldenter_cnt"] = stats.foldEnterCnt.toString()
                params["publicenter_cnt"] = stats.publicEnterCnt.toString()
                params["report_time"] = step.first.toString()

                // The delay belongs to the current step and is taken before reportStep is
                // incremented, so step 1 waits 8 s before step 2 runs.
                val delay = step.second

                params["enter_time"] = enterTime

                // 调用 addMergeInfo 补充 params 中的信息
                addMergeInfo(params)

                // 发起 send 事件
                EventTracker.getInstance()
                    .sendLog("livesdk_comment_screen_message_monitor", params, Room::class.java)

                // 重置计数
                stats.reset()
                // Counters are zeroed only after sendLog, so each event holds the full interval.
                reportStep++

                handler.postDelayed(this, delay)
            }
        }
    }

    fun isMemberJoin(msg: CardBase<*>): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            this,
            changeQuickRedirect,
            false,
            72055
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only for a MEMBER message that is an ExtendedMessage with actionType 1; a failed
        // cast yields null and so false.
        if (msg.message?.messageType === MessageType.MEMBER) {
            val memberMsg = msg.message as? ExtendedMessage
            return memberMsg?.actionType == 1
        }
        return false
    }

    fun isOthersChat(msg: CardBase<*>): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(msg),
            this,
            changeQuickRedirect,
            false,
            72058
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Compares the sender with the signed-in user from IUserService; the user's own chats and
        // any non-CHAT type give false.
        return (msg.userId != ServiceLocator.getService(IUserService::class.java)
            .user().currentUserId
                && MessageType.CHAT === msg.message.messageType)
    }

    /** Starts the periodic upload; the first report (report_time -2) goes 2 s after the start. */
    fun startReporting() {
        // Removing first keeps a single pending reportTask, so calling start twice does not run
        // two loops.
        handler.removeCallbacks(reportTask)
        handler.postDelayed(reportTask, 2000L)
    }

    fun stopReporting() {
        handler.removeCallbacks(reportTask)
    }

    fun countMessage(msg: CardBase<out BaseMessage>?) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 72065).isSupported) return

        if (!uploadEnabled) return
        if (msg == null) return
        if (msg.message == null) return
        // Shown messages count either as discarded sys-actions or as other messages; hidden ones
        // count only when they are chats from other users.
        if (presenter.isShown(msg)) {

            val messageType = msg.message?.messageType
            // message types are matched by their enum position
            when (messageType?.ordinal) {
                // Shown messages of these ordinals go only to discardSysActionCnt and are not
                // counted as other messages.
                6, 7, 32, 96, 109 -> {
                    stats.discardSysActionCnt++
                    return
                }
                else -> {}
            }

            stats.otherMessageCnt++
            return
        }

        // A hidden chat of the current user, or a hidden message of any other type, leaves every
        // counter unchanged.
        if (isOthersChat(msg)) {
            stats.discardCommentCnt++
        }
    }

    // (report_time, delay in ms until the next report) for the current step
    @Suppress("UNCHECKED_CAST")
    private fun getReportStep(): Pair<Int, Long> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72061)
        if (result.isSupported) {
            return result.result as Pair<Int, Long>
        }
        // Example: reportStep 5 gives (2, 60000); after the three fixed steps, each step raises
        // the label by one and waits a minute.
        return when (reportStep) {
            1 -> Pair(-2, 8000L)
            2 -> Pair(-10, 20000L)
            3 -> Pair(-30, 30000L)
            else -> Pair(reportStep - 3, 60000L)
        }
    }

    private fun addMergeInfo(params: MutableMap<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(params), this, changeQuickRedirect, false, 72057
            ).isSupported
        ) return

        (EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo)?.let {
            // Filled only when the tracker's EventParams filter is a DistributeSourceInfo;
            // otherwise both keys are absent from params.
            params["enter_from_merge"] = getValueOrEmpty(it.params, "enter_from_merge")
            params["enter_method"] = getValueOrEmpty(it.params, "enter_method")
        }
    }

    fun getValueOrEmpty(map: Map<String, String>?, key: String): String {
        val result = PatchProxy.proxy(arrayOf(map, key), this, changeQuickRedirect, false, 72066)
        if (result.isSupported) {
            return result.result as String
        }

        // A null map and a missing key both give the empty string, so params never receives null.
        return map?.get(key) ?: ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
