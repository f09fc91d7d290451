/*
 * Queues toolbar bubbles and shows them one at a time, head first, while no strategy vetoes the
 * bubble and no lock holder is present. dispatch wraps a command and view in a BubbleInfo,
 * subscribes a BubbleStateConsumer to its state, queues it and calls clear to try showing the
 * head. Each bubble only moves forward through PENDING, SHOW_REQUESTED, SHOWING and DISMISSED, and
 * on DISMISSED the consumer removes it and calls clear again so the next one can show. onFailure
 * adds a lock holder and onResult removes it and retries. Once onCleared disposes disposables,
 * clear, addStrategy and dispatch do nothing.
 */
package app.live.broadcast.toolbar

import androidx.lifecycle.ViewModel
import app.common.util.identityHashHex
import app.common.util.rx.addTo
import app.live.broadcast.toolbar.BubbleManager.BubbleInfo.BubbleState
import app.live.stats.TaggedLogger
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

class BubbleManager<CMD> : ViewModel(), CommandBus<CMD> {
    val disposables = CompositeDisposable()
    val bubbleQueue = ArrayDeque<BubbleInfo<CMD>>()
    val strategies = mutableListOf<ToolbarItemListener>()
    /**
     * The keys are weak, so a lock holder that is garbage-collected stops blocking bubbles even if
     * onResult is never called for it.
     */
    val lockHolders: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    val logger = TaggedLogger("ToolbarBubbleManager", "[${identityHashHex(this)}]")

    init {
        logger.warn("created")
    }

    override fun onResult(holder: Any) {
        logger.warn("unlock: $holder")
        lockHolders.remove(holder)
        clear()
    }

    // Requests the head of the queue to be shown when nothing blocks it.
    override fun clear() {
        if (isDestroyed()) {
            return
        }
        val bubble = currentBubble()
        // Only a PENDING head is promoted, so calling this again while the head is requested or
        // showing does not show it twice.
        if (bubble != null && (bubble.stateObservable as ReducerStream<*>).value == BubbleState.PENDING) {
            if (canShowBubble(bubble)) {
                bubble.transition(BubbleState.SHOW_REQUESTED)
            }
        }
    }

    /**
     * Stops at the first strategy whose onItemChecked returns false, and even if every strategy
     * agrees, any lock holder blocks the bubble. Example: no strategies and one holder give
     * lockCount 1, so the result is false.
     */
    private fun canShowBubble(bubble: BubbleInfo<CMD>): Boolean {
        var blockSource = ""
        var blockedByStrategy = false
        for (strategy in strategies) {
            if (!strategy.onItemChecked(bubble)) {
                blockSource = "strategy $strategy"
                blockedByStrategy = true
                break
            }
        }
        val lockCount = lockHolders.size
        val result = !blockedByStrategy && lockCount == 0
        if (!result) {
            logger.warn("cannot show bubble, blockSource=$blockSource, lockCount=$lockCount")
        }
        return result
    }

    fun addStrategy(strategy: ToolbarItemListener) {
        if (isDestroyed()) {
            return
        }
        strategies += strategy

        // The new strategy is handed this manager once, right after it is registered.
        strategy.onItemRemoved(this)
    }

    fun currentBubble(): BubbleInfo<CMD>? = bubbleQueue.peekFirst()

    fun removeBubble(type: Class<*>) {
        // filter builds a separate list first, so every matching queued bubble is dismissed, not
        // just the head, and the queue can change while they are dismissed.
        bubbleQueue.filter { type.isInstance(it.command) }.forEach { it.transition(BubbleState.DISMISSED) }
    }

    fun isDestroyed(): Boolean {
        return disposables.isDisposed
    }

    override fun dispatch(
            command: CMD,
            bubble: BubbleView<CMD>,
            onClickButtonArea: () -> Unit
    ): CommandBus.CommandToken? {
        if (isDestroyed()) {
            return null
        }
        // The callbacks need the BubbleInfo they are passed into, so the reference is filled in
        // right after it is built.
        var bubbleRef: BubbleInfo<CMD>? = null
        val bubbleInfo = object : TimerCallbacks {
            override fun onPause() {
                // bubbleRef is set before clear can call show with these callbacks, so it is
                // non-null here.
                bubbleRef!!.transition(BubbleState.SHOWING)
            }

            override fun onResume() {
                bubbleRef!!.transition(BubbleState.DISMISSED)
            }

            override fun onStop() {
                onClickButtonArea()
            }

            override fun onStart() {
            }
        }.let { BubbleInfo(command, bubble, it) }
        bubbleRef = bubbleInfo
        logger.warn("addBubble: $bubbleInfo")
        // The consumer is subscribed before the bubble is queued, so it is in place before clear
        // can move it to SHOW_REQUESTED.
        addItemChangedListener(bubbleInfo)
        bubbleQueue.add(bubbleInfo)
        clear()
        return bubbleInfo
    }

    private fun addItemChangedListener(bubble: BubbleInfo<CMD>) {
        // Set once the bubble has actually been shown.
        val dismissedFlag = Ref.BooleanRef()
        dismissedFlag.element = false
        bubble.stateObservable.subscribe(BubbleStateConsumer(this, bubble, dismissedFlag)).addTo(disposables)
    }

    /**
     * The token is not consulted: the head of the queue is dismissed. Returns false if the queue
     * is empty or the head was already dismissed.
     */
    override fun cancel(token: CommandBus.CommandToken?): Boolean {
        currentBubble()?.let { bubble ->
            logger.warn("dismissBubble: $bubble")
            return bubble.transition(BubbleState.DISMISSED)
        }

        return false
    }

    public override fun onCleared() {
        // Disposing first makes isDestroyed true and drops the consumer subscriptions, so the
        // dismissals below do not reach the consumers or try to show the next bubble.
        disposables.dispose()
        bubbleQueue.forEach { it.transition(BubbleState.DISMISSED) }
        bubbleQueue.clear()
        strategies.forEach { it.onItemAdded(this) }
        strategies.clear()
        lockHolders.clear()
        logger.warn("onCleared")
    }

    override fun onFailure(holder: Any) {
        logger.warn("lock: $holder")
        // lockHolders is a set, so a holder added twice counts once and a single onResult releases
        // it.
        lockHolders.add(holder)
    }

    /**
     * Doubles as the token returned by dispatch, holding one bubble's command, view, callbacks and
     * state.
     */
    class BubbleInfo<CMD>(
            val command: CMD,
            val bubble: BubbleView<CMD>,
            val callback: TimerCallbacks
    ) : CommandBus.CommandToken {
        val tag = "BubbleInfo@${identityHashHex(this)}"

        val stateHolder = ReducerStream(BubbleState.PENDING)

        val stateObservable: Stream2<BubbleState> = stateHolder

        /**
         * The state only rises by level. A target at or below the current level returns false with
         * no effect. Example: from SHOWING (2), SHOW_REQUESTED (1) is refused, while DISMISSED (3)
         * is accepted and calls dismiss.
         */
        fun transition(target: BubbleState): Boolean {
            if (stateHolder.value.isAtLeast(target)) {
                return false
            }

            stateHolder.send(target)

            when (target) {
                BubbleState.SHOW_REQUESTED -> bubble.show(command, callback)
                BubbleState.DISMISSED -> bubble.dismiss()
                else -> {
                }
            }

            return true
        }

        override fun toString(): String {
            return "$tag(state=${stateHolder.value}, command=$command, bubble=$bubble)"
        }

        enum class BubbleState(val level: Int) {
            PENDING(0),
            SHOW_REQUESTED(1),
            SHOWING(2),
            DISMISSED(3);

            fun isAtLeast(target: BubbleState): Boolean {
                return level >= target.level
            }
        }
    }
}
