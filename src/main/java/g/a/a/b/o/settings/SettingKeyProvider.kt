/*
 * Lets callers obtain setting keys for a context, with a flag selecting default settings.
 */
package g.a.a.b.o.settings

import android.content.Context
import com.bytedance.android.live.core.setting.SettingKey

interface SettingKeyProvider {
    fun getSettingKeys(context: Context, isDefaultSetting: Boolean): List<SettingKey<Any>>
}
