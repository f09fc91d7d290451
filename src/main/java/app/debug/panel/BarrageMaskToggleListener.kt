/*
 * Checked-change listener that sets the mask flag on the barrage style fetched through
 * LiveUtils.getPluginValue, editing that object in place.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.live.config2.BarrageStyle
import app.prefs.LiveSettingKeys2
import live.util2.LiveUtils

internal object BarrageMaskToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val style = LiveUtils.getPluginValue(
            LiveSettingKeys2.VS_BARRAGE_SETTING,
            "LiveSettingKeys2.VS_BARRAGE_SETTING",
            "LiveSettingKeys2.VS_BARRAGE_SETTING.value"
        ) as BarrageStyle
        // Nothing is written back here, and the cast above throws if the fetched value is not a
        // BarrageStyle.
        style.maskEnable = isChecked
    }
}
