package app.ads.guide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * Receives the "session_expire" and "login_invalid" broadcasts (registered by
 * ReceiverRegisterTask). A signed-in user is logged out through UserManager.forcedLogout, which
 * tells the user and logs out once confirmed; without a signed-in user there is nothing to do.
 */
class SessionExpireReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val userManager = UserManager.inst()
        if (userManager.isLogin) {
            userManager.forcedLogout()
        }
    }
}
