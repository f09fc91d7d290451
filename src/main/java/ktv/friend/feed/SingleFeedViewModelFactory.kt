/*
 * Creates a new LifecycleRegistry owned by the sing scene view on each call, so callers must hold
 * on to it.
 */
package ktv.friend.feed

import com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedSceneSingView
import androidx.lifecycle.LifecycleRegistry

/**
 * 懒加载工厂：以演唱场景视图创建实例。
 */
class SingleFeedViewModelFactory(private val view: MimeTorFeedSceneSingView) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry = LifecycleRegistry(this.view)
}
