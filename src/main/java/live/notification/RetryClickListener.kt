/*
 * Hides the error layout and requests the next page, using the current responseCount.
 */
package live.notification

import android.view.View

/**
 * 点击重试
 */
class RetryClickListener(private val fragment: NotificationSettingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.networkErrorLayout?.visibility = View.GONE
        fragment.presenter?.loadFollowStatus()
    }
}
