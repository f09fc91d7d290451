package app.live.fans.widget

import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

/**
 * Receives the user signed in from ReportDialog's login prompt. The report is not resumed after
 * the login: the user taps report again.
 */
class ApplyListFragment(@JvmField val dialog: ReportDialog) : Consumer<UserInfo> {
    override fun accept(user: UserInfo) {
    }
}
