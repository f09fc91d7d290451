/*
 * Runnable that sets the presenter's hotState from comparing messageCounter against the
 * HOT_LIVE_MSG_SIZE limit. It then zeroes the counter, so the next run counts afresh.
 */
package app.live.torlarex.text

import app.common.util.LocalTestUtils
import com.bytedance.common.utility.Logger
import live.util2.LiveUtils

class PinnedRefreshTask constructor(val owner: TextMessagePresenter) : Runnable {

    override fun run() {
        owner.hotState =
            LiveUtils.compareLimit(TextMessagePresenter.vshotMessageSize, "HOT_LIVE_MSG_SIZE", owner.messageCounter) >= 0
        if (LocalTestUtils.isLocalTest()) {
            Logger.i("VS_Public_Screen", "message received perSec " + owner.messageCounter)
        }
        owner.messageCounter = 0
    }
}
