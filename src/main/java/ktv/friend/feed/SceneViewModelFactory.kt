/*
 * Creates a new LifecycleRegistry owned by the main scene view on every call, so callers must keep
 * the result.
 */
package ktv.friend.feed

import com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView
import androidx.lifecycle.LifecycleRegistry

/**
 * 懒加载工厂：以主场景视图创建实例。
 */
class SceneViewModelFactory(private val view: MimeTorFeedMainSceneView) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry = LifecycleRegistry(this.view)
}
