package app.player

import app.player.flow.PlayerSettings
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * The player features that the settings switch: which player type plays, and whether H.265
 * gears may be chosen.
 */
object PlayerFeatures {

    /** 1 for the TT player, 0 for EXO, as [PlayerSettings.getPlayerTypeValue] decides. */
    @JvmStatic
    fun getPlayerType(): Int = PlayerSettings.getPlayerTypeValue()

    /** The same switch the TT player reads for its H.265 option. */
    @JvmStatic
    fun isH265Enabled(): Boolean = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).useH265()
}
