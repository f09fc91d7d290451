package app.common.base.shared.core.carplay.profile.ui

import app.log2.BaseView

/** The follow button's view as its presenter drives it. */
interface SelectedMusicHolder : BaseView {
    fun onFollowStatusChanged(followStatus: Int, followerStatus: Int)

    /** The server asks for a captcha: retry runs after it is passed, fallback when it is not. */
    fun showCaptcha(e: Exception, retry: () -> Unit, fallback: () -> Unit)
}
