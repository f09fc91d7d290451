/*
 * Links toolbar item callbacks to the global LoadingTracker. A change acquires the tracker and a
 * click releases it, and a check passes only while nothing is loading. When a CommandBus is
 * removed, the registry subscribes to the tracker's state stream and clears that bus once a false
 * state arrives. Adding the bus back disposes that subscription.
 */
package app.live.broadcast.toolbar

import app.accessibility.widget.LoadingTracker
import app.live.broadcast.toolbar.CommandBus.CommandToken
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

object BubbleSubscriptionRegistry : ToolbarItemListener {
    /**
     * Holds at most one subscription per bus. Entries stay after they fire, so removing the same
     * bus again does not subscribe again until onItemAdded drops the entry.
     */
    var bubbleSubscriptions = mutableMapOf<CommandBus<*>, Disposable>()

    class NotBubbleFilter<T> private constructor() : Predicate<Boolean> {
        override fun test(isBubbling: Boolean): Boolean = !isBubbling

        companion object {
            val instance: NotBubbleFilter<Any?> = NotBubbleFilter()
        }
    }

    class ManagerResumeConsumer<T>(private val manager: CommandBus<*>) : Consumer<Boolean> {
        override fun accept(isBubbling: Boolean) {
            manager.clear()
        }
    }

    override fun onItemAdded(manager: CommandBus<*>) {
        bubbleSubscriptions.remove(manager)?.dispose()
    }

    override fun onItemClicked(info: CommandToken) {
        LoadingTracker.getInstance().release()
    }

    override fun onItemChecked(info: CommandToken): Boolean {
        return !LoadingTracker.getInstance().isLoading()
    }

    override fun onItemRemoved(manager: CommandBus<*>) {
        if (!bubbleSubscriptions.containsKey(manager)) {
            bubbleSubscriptions[manager] =
                LoadingTracker.getInstance().stateObservable
                    .filter(NotBubbleFilter.instance)
                    .subscribe(
                        ManagerResumeConsumer<Any?>(manager),
                    )
        }
    }

    override fun onItemChanged(info: CommandToken) {
        LoadingTracker.getInstance().acquire()
    }
}
