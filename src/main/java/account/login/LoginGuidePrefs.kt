package account.login

import android.content.Context
import android.content.SharedPreferences
import account.login.config.LoginConfig
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication

object LoginGuidePrefs {
    /**
     * Opened on first access, so the application must already exist; MODE_PRIVATE limits the file
     * to this app.
     */
    val prefs: SharedPreferences by lazy {
        AwemeApplication.getApplication()
            .getSharedPreferences("aweme_iot_comment_login_guide", Context.MODE_PRIVATE)
    }

    // Configured number of days (3 if unset), in milliseconds; read once, by the comment panel.
    @JvmField
    val expiry: Lazy<Long> = lazy {
        LoginConfig.instance.getExpireMillis()
    }

    @JvmField
    val instance: LoginGuidePrefs = this

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
