/*
 * Keeps one current vote for a live room in step with two sources: a one-time current-vote query
 * made at construction and a stream of gift vote messages. Both paths build or look up a Vote and
 * publish it through repo.voteResult, which currentVote reads back. Each message is filtered by
 * time against lastSeq, then by finishedVoteIds, then by ktv visibility. Its type then decides
 * whether to update, replace, pause, resume or finish the vote. Both subscriptions are added to
 * disposables, which onCleared disposes.
 */
package app.live.vote.service

import app.common.util.rx.addTo
import app.event.value.fromNullable
import app.live.message.GiftVoteMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.RoomParamsReporter
import app.live.vote.di.LivePhase
import app.live.vote.di.VoteContext
import app.live.vote.di.describe
import app.live.vote.di.isKtvVote
import app.state.rx.valueNullable
import app.vote.data.RoomVotePresenter
import app.vote.data.VoteInfo
import app.vote.data.VoteMessageSubscription
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.rx.ext.RippleView
import io.reactivex.disposables.CompositeDisposable
import k.o.f0

/**
 * A component to maintain the current vote which can be applied to vote ui.
 */
class VoteViewModel2(
    private val roomContext: LiveRoomViewModel,
    private val voteContext: VoteContext,
    private val repo: VoteViewModel,
) : f0() {
    /**
     * Passed to VoteMessageSubscription and also collects both subscriptions made in init, so
     * onCleared can end them together.
     */
    private val disposables = CompositeDisposable()

    private val messages = VoteMessageSubscription(roomContext, disposables)

    /**
     * global monotonic message orders
     */
    var lastSeq: Long = 0

    /**
     * vote ids which has been finished
     */
    private val finishedVoteIds: MutableSet<Long> = mutableSetOf()

    /**
     * Starts the vote with server times given in seconds, converted to milliseconds, then
     * publishes it as the current vote. For example, l=100 and l1=160 start it with 100000 and
     * 160000. If nothing remains after starting, the vote is finished at once but still published,
     * and unlike finishVote its id is not added to finishedVoteIds.
     */
    private fun assignVote(a1: Vote, l: Long, l1: Long) {
        // When the redirect reports isSupported, the whole method body is skipped; the same guard
        // opens every method and lambda here.
        if (PatchProxy.proxy(arrayOf(a1, java.lang.Long.valueOf(l), java.lang.Long.valueOf(l1)), this, VoteViewModel2.changeQuickRedirect, false, 30202).isSupported) {
            return
        }

        a1.start(l * 1000, l1 * 1000)
        if (a1.getRemaining() <= 0) {
            a1.finish()
            RoomParamsReporter.getInstance().reportInfo("VoteService", "assignVote force finish vote $l/$l1")
        }

        RoomParamsReporter.getInstance().reportInfo("VoteService", "assignVote vote=$a1")
        repo.voteResult.send(a1.fromNullable())
    }

    /**
     * Records the id so later messages and the initial query result for this vote are dropped.
     */
    private fun finishVote(a1: Vote) {
        if (PatchProxy.proxy(arrayOf(a1), this, VoteViewModel2.changeQuickRedirect, false, 30206).isSupported) {
            return
        }
        RoomParamsReporter.getInstance().reportInfo("VoteService", "finishVote vote=$a1")
        a1.finish()
        finishedVoteIds.add(a1.voteId)
    }

    // Realigns the running vote's end time with the server times of the message and logs the remaining time change.
    private fun calibrateVote(a1: Vote, h1: GiftVoteMessage) {
        if (PatchProxy.proxy(arrayOf(a1, h1), this, VoteViewModel2.changeQuickRedirect, false, 30204).isSupported) {
            return
        }
        val before = a1.getRemaining()
        a1.calibrateVote(h1.time * 1000, h1.finishTime * 1000)
        val after = a1.getRemaining()
        RoomParamsReporter.getInstance().reportInfo("VoteService", "calibrateVote before=$before after=$after")
    }

    fun currentVote(): Vote? {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, VoteViewModel2.changeQuickRedirect, false, 30198)
        // Returns the redirect's result when it handles the call; otherwise returns the value last
        // sent to repo.voteResult, which may be null.
        return if (result.isSupported) result.result as Vote? else repo.voteResult.valueNullable()
    }

    /**
     * Runs block only when a current vote exists and its id equals l; calls for any other id do
     * nothing.
     */
    fun applyToVote(l: Long, block: (Vote) -> Unit) {
        if (PatchProxy.proxy(arrayOf(l, block), this, VoteViewModel2.changeQuickRedirect, false, 30208).isSupported) {
            return
        }
        val a1 = currentVote()
        if (a1 != null && a1.voteId == l) {
            block(a1)
        }
    }

    override fun onCleared() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, VoteViewModel2.changeQuickRedirect, false, 30207).isSupported) {
            return
        }
        RoomParamsReporter.getInstance().reportInfo("VoteService", "clear")
        // Ends the initial query subscription and the message handling collected in disposables.
        disposables.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        RoomParamsReporter.getInstance().reportInfo("VoteService", "init")
        // Queries the current vote once on entry. The answer is ignored if a vote is already
        // active or its id was finished, so a vote set up from an earlier message is kept.
        val roomVotePresenter = RoomVotePresenter(roomContext)
        val vote = roomVotePresenter.getCurrentVote("enter_room")
        RippleView.subscribeNoError(vote) { a1: VoteInfo ->
            if (PatchProxy.proxy(arrayOf(a1), this, VoteViewModel2.changeQuickRedirect, false, 30191).isSupported) {
                return@subscribeNoError
            }
            if (repo.hasActiveVote() || a1.voteId in finishedVoteIds) {
                return@subscribeNoError
            }
            // A status code that LivePhase.fromCode does not map gives null, and then no vote is
            // assigned.
            val vote2 = LivePhase.fromCode(a1.status)?.let { status ->
                Vote(a1.voteId, a1.voteType, status, a1.results.toVoteItems())
            }
            vote2?.let { v ->
                RoomParamsReporter.getInstance().reportDebug("VoteService", a1.describe())
                // Ktv votes are shown only when VoteConfig.isVoteActive allows them for this
                // user's anchor flag; a null anchor value counts as false.
                if (isKtvVote(v) && !VoteConfig.isVoteActive(roomContext.isAnchor2.value == true)) {
                    RoomParamsReporter.getInstance().reportDebug("VoteService", "ktv vote is not visible to current user")
                } else {
                    assignVote(v, a1.currentTime, a1.finishTime)
                }
            }
        }.addTo(disposables)
        messages.messages.subscribe(FunctionConsumer onMessage@{ h1: GiftVoteMessage ->
            if (PatchProxy.proxy(arrayOf(h1), this, VoteViewModel2.changeQuickRedirect, false, 30193).isSupported) {
                return@onMessage
            }
            // Every message is forwarded to voteContext before any filtering, so listeners there
            // also receive stale, finished and hidden messages.
            voteContext.voteMessage.send(h1)

            // Only strictly older messages are dropped; an equal time passes. Dropped and hidden
            // messages leave lastSeq unchanged.
            if (h1.time < lastSeq) {
                RoomParamsReporter.getInstance().reportInfo("VoteService", "drop out-dated message ${h1.describe()}")
                return@onMessage
            }

            if (h1.voteId in finishedVoteIds) {
                RoomParamsReporter.getInstance().reportInfo("VoteService", "drop finished message ${h1.describe()}")
                return@onMessage
            }

            if (isKtvVote(h1) && !VoteConfig.isVoteActive(roomContext.isAnchor2.value == true)) {
                RoomParamsReporter.getInstance().reportDebug("VoteService", "ktv vote is not visible to current user")
                return@onMessage
            }

            when (h1.msgType) {
                // When the id matches the current vote, only its item results are replaced. A
                // different id finishes any current vote and starts a new one in the RESUMED phase
                // from the message times.
                3L, 1L -> {
                    val a1 = currentVote()
                    if (a1 != null && a1.voteId == h1.voteId) {
                        RoomParamsReporter.getInstance().reportInfo("VoteService", "UPDATE vote=$a1")
                        a1.items.send(h1.results.toVoteItems())

                    } else {
                        if (a1 != null) {
                            RoomParamsReporter.getInstance().reportInfo("VoteService", "force finish previous vote $a1")
                            finishVote(a1)
                        }

                        val a2 = Vote(h1.voteId, h1.voteType, LivePhase.RESUMED, h1.results.toVoteItems())
                        assignVote(a2, h1.time, h1.finishTime)
                    }
                }
                // Pause, resume and finish act only on the vote whose id matches the message,
                // through applyToVote.
                4L -> {
                    RoomParamsReporter.getInstance().reportInfo("VoteService", "PAUSE vote=${currentVote()}")
                    applyToVote(h1.voteId) { a1 ->
                        a1.pause()
                    }
                }
                5L -> {
                    RoomParamsReporter.getInstance().reportInfo("VoteService", "RESUME vote=${currentVote()}")
                    applyToVote(h1.voteId) { a1 ->
                        a1.resume()
                        // After resuming, the end time is reset from the message's time and
                        // finishTime.
                        calibrateVote(a1, h1)
                    }
                }
                2L -> {
                    RoomParamsReporter.getInstance().reportInfo("VoteService", "FINISH vote=${currentVote()}")
                    applyToVote(h1.voteId) { a1 ->
                        a1.items.send(h1.results.toVoteItems())
                        finishVote(a1)
                    }
                }
                else -> {
                    // Other types change nothing but still advance lastSeq below.
                    Unit
                }
            }

            // Reached for every message that passed the filters, including messages of unknown
            // types.
            lastSeq = h1.time
        }).addTo(disposables)
    }
}
