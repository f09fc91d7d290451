/*
 * Queues platform messages and hands them one at a time to every registered listener. A message is
 * dispatched only when none is showing, no big gift effect is playing and no guide barrier is
 * held. Each of onMessageFinish, the end of a big gift and the release of a barrier tries the next
 * message. stop resets all state, including the listeners.
 */
package app.live.datacenter.util

import app.live.message.BaseMessage
import app.live.message.FollowGuideMessage
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdkapi.depend.model.live.Room
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList

object ChildWidgetHost {

    interface ChildWidgetListener {
        fun onPlatformMessage(message: BaseMessage?)
    }

    private val listeners = CopyOnWriteArrayList<ChildWidgetListener>()
    private val pending = ArrayDeque<BaseMessage>()
    private var showing: BaseMessage? = null
    private var bigGiftPlaying = false
    /** Names of the guide barriers in force; no message is dispatched while any is held. */
    private val barriers = HashSet<String>()

    fun start(listener: ChildWidgetListener) {
        addMessageCallback(listener)
    }

    fun stop() {
        listeners.clear()
        pending.clear()
        showing = null
        bigGiftPlaying = false
        barriers.clear()
    }

    fun addMessageCallback(listener: ChildWidgetListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun add(message: BaseMessage?) {
        if (message == null) return
        pending.add(message)
        dispatchNext()
    }

    /**
     * The message is queued only when a room is given; the room itself is not used further.
     */
    fun addFollowGuideMessage(room: Room?, message: FollowGuideMessage?) {
        if (room == null) return
        add(message)
    }

    fun onMessageFinish() {
        showing = null
        dispatchNext()
    }

    /**
     * Playing counts only while isPlaying is true and isEnd is false. For example, (true, true)
     * clears the flag and lets the queue move on.
     */
    fun setBigGiftPlayStateEvent(isPlaying: Boolean, isEnd: Boolean, message: EffectMessage?) {
        bigGiftPlaying = isPlaying && !isEnd
        dispatchNext()
    }

    /**
     * Holds the follow guides back under [name] until [callback] releases the barrier; the
     * pending messages are then dispatched again.
     */
    fun setFollowGuideBarrier(name: String, callback: FragmentGuideCallback) {
        barriers.add(name)
        callback.attach(Runnable {
            barriers.remove(name)
            dispatchNext()
        })
    }

    private fun dispatchNext() {
        // showing stays set until onMessageFinish is called, so the queue stops if listeners never
        // call it.
        if (showing != null || bigGiftPlaying || barriers.isNotEmpty()) return
        val next = pending.poll() ?: return
        showing = next
        for (listener in listeners) {
            listener.onPlatformMessage(next)
        }
    }
}
