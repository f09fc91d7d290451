/*
 * Builds a new BubbleManager for icon bubble commands on each call, adding an activity background
 * strategy bound to the given context and then the subscription registry.
 */
package app.live.linkmode

import android.content.Context
import app.live.broadcast.toolbar.BubbleManager
import app.live.broadcast.toolbar.BubbleSubscriptionRegistry
import app.live.model.state.IconBubbleCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ActivityBackgroundStrategy
import kotlin.jvm.internal.Lambda

class BackgroundStrategyProvider(private val context: Context) :
    () -> BubbleManager<IconBubbleCommand>, Lambda<BubbleManager<IconBubbleCommand>>(0) {

    override fun invoke(): BubbleManager<IconBubbleCommand> {
        val manager = BubbleManager<IconBubbleCommand>()
        manager.addStrategy(ActivityBackgroundStrategy(context))
        // The registry is added second, after the context-bound strategy.
        manager.addStrategy(BubbleSubscriptionRegistry)
        return manager
    }
}
