/*
 * Forwards clicks on the text button to the fragment's debounced start-live handler.
 */
package app.live.feed.tab

import android.view.View

/**
 * “开始直播”文字按钮的点击监听
 */
class TextStartLiveClickListener(private val fragment: BaseFeedTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.onStartLiveClicked()
    }
}
