/*
 * Forwards clicks on the positioned icon to the fragment's debounced start-live handler.
 */
package app.live.feed.tab

import android.view.View

/**
 * “开始直播”图标按钮的点击监听
 */
class StartLiveClickListener(private val fragment: BaseFeedTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.onStartLiveClicked()
    }
}
