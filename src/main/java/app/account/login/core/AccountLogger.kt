/*
 * Writes info-level log lines whose tag is prefixed with "Account-".
 */
package app.account.login.core

import com.bytedance.common.utility.Logger

object AccountLogger {
    fun log(t: String, m: String) {
        Logger.i("Account-$t", m)
    }
}
