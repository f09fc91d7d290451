package account.login.config

import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings
import com.google.gson.annotations.SerializedName
import java.util.function.Supplier

/**
 * The comment login guide's setting ("comment_login_guide"): whether the guide shows, how many days
 * pass before it shows again, its title and whether it offers the QR code or one-key login.
 */
class LoginConfig(
    @SerializedName("enable")
    var enable: Boolean = false,
    @SerializedName("expire_days")
    var expireDays: Int = DEFAULT_EXPIRE_DAYS,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("qr_or_onekey")
    @JvmField
    var qrOrOneKey: String? = null,
) {
    fun isLoginGuideEnabled(): Boolean = enable

    /** The configured days (3 when unset or not positive) in milliseconds. */
    fun getExpireMillis(): Long {
        val days = if (expireDays > 0) expireDays else DEFAULT_EXPIRE_DAYS
        return days * DAY_MILLIS
    }

    companion object {
        private const val DEFAULT_EXPIRE_DAYS = 3
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** Reads the current value from the AB settings on every get. */
        @JvmField
        val holder: Supplier<LoginConfig> = Supplier { SettingsCenter.obtain(ABAwemeSettings::class.java).commentLoginGuide() }

        @JvmStatic
        val instance: LoginConfig
            get() = holder.get()
    }
}
