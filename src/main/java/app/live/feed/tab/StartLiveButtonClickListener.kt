/*
 * Forwards clicks on the second image button to the fragment's debounced start-live handler.
 */
package app.live.feed.tab

import android.view.View

/**
 * 第二种“开始直播”按钮的点击监听
 */
class StartLiveButtonClickListener(private val fragment: BaseFeedTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.onStartLiveClicked()
    }
}
