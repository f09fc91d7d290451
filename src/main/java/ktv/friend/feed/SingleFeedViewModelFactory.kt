package ktv.friend.feed

import com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedSceneSingView
import k.o.t_2

/**
 * 懒加载工厂：以演唱场景视图创建实例。
 */
class SingleFeedViewModelFactory(private val view: MimeTorFeedSceneSingView) : () -> t_2 {
    /**
     * Returns a new instance on every call, built around the singing scene view.
     */
    override fun invoke(): t_2 = t_2(this.view)
}
