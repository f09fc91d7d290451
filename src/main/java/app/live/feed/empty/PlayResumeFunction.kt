/*
 * Function object that calls onPlayResume on whatever EpisodeHighLightListener it receives. It can
 * be passed wherever a callback of type (EpisodeHighLightListener) -> Unit is expected.
 */
package app.live.feed.empty

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.widget.host.EpisodeHighLightListener

object PlayResumeFunction : Function1<EpisodeHighLightListener, Unit> {
    override fun invoke(p1: EpisodeHighLightListener) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 48997).isSupported) {
            return
        }
        p1.onPlayResume()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
