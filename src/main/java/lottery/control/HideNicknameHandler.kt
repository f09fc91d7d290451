/*
 * Adds a hide_nickname extra of "1" when the secret manager's callback exists and is enabled, else
 * "0"; reset does nothing.
 */
package lottery.control

import app.lottery.state.LotteryListener
import live.secret.UserInfoSecretManager

object HideNicknameHandler : LotteryListener {
    override fun onReset() {

    }

    override fun onExtraInfo(extra: MutableMap<String, String>) {
        val flag = UserInfoSecretManager.callback
        extra["hide_nickname"] = if (flag != null && flag.isEnabled) "1" else "0"
    }

}
