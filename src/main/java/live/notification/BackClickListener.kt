/*
 * Closes the host activity on back click, doing nothing if the fragment is detached.
 */
package live.notification

import android.view.View

/**
 * 点击返回
 */
class BackClickListener(private val fragment: NotificationSettingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }

}
