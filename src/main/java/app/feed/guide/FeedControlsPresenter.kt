/*
 * After the base view setup, looks up the status view, digg layout and video seek bar by id and
 * makes each visible. A view that is absent yields null and is skipped. A view whose id exists but
 * has another type would throw on the cast.
 */
package app.feed.guide

import com.meituan.robust.ChangeQuickRedirect
import android.os.Bundle
import android.view.View
import app.feed.panel.BaseFeedComponent
import app.feed.panel.FeedContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.common.widget.DiggLayout
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import app.feed.util.setVisible

class FeedControlsPresenter(feedContext: FeedContext) : BaseFeedComponent(feedContext) {

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        (findView<View>(R.id.status_view) as CarStatusView?)?.run {
            setVisible(true)
        }
        (findView<View>(R.id.digg_layout) as DiggLayout?)?.run {
            setVisible(true)
        }
        (findView<View>(R.id.video_play_seek_bar) as VideoSeekBarWidget?)?.run {
            setVisible(true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
