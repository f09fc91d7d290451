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

    /**
     * TT engine option 17: on, as every other TT engine of the app (the video card player, the
     * live replay player) sets it; no setting of the app switches it.
     */
    @JvmStatic
    fun isEnabled(): Boolean = true

    /** TT engine option 33: off; no setting of the app turns it on. */
    @JvmStatic
    fun getEnabledFlag33(): Boolean = false

    /** TT engine option 313 (with its segment options 424/425): the DASH switch of "dash_config". */
    @JvmStatic
    fun getEnabledFlag313(): Boolean = app.dash.config.PlayerFeatures.isEnableDash()
}
