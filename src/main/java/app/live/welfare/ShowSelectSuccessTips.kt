/*
 * Main-thread task that shows the project-selected success toast; setDonationActivity posts it.
 */
package app.live.welfare

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R

    object ShowSelectSuccessTips : Runnable {
        override fun run() {
                ToastUtils.showResToast(R.string.garvinia_select_welfare_project_success_tips_in_living)
        }
    }
