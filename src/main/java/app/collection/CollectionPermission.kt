package app.collection

import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettings

/** Whether the favorites (collect) feature is open, as the server settings say. */
object CollectionPermission {
    @JvmStatic
    fun isAllowed(): Boolean = SettingsCenter.obtain(AwemeSettings::class.java).isCollectOpen
}
