package ktv.friend.feed

import com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView
import k.o.t_2

/**
 * 懒加载工厂：以主场景视图创建实例。
 */
class SceneViewModelFactory(private val view: MimeTorFeedMainSceneView) : () -> t_2 {
    /**
     * A new instance is built on every call; caching is up to the caller.
     */
    override fun invoke(): t_2 = t_2(this.view)
}
