/*
 * Supplies a FlavorItem naming PlayerSettings.isTTPlayerEnable, labelled as the channel whose
 * player type arrives through a player-type setting.
 */
package app.flavor2

import app.player.flow.PlayerSettings
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道播放器类型下发settings为：tmall_player_type
 */
object PlayerTypeSettingCheck : () -> FlavorItem {
    const val NAME = "PlayerTypeSettingCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The object is a () -> FlavorItem, so callers get the item by calling the object like a
     * function.
     */
    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134460)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "maplemart渠道播放器类型下发settings为：tmall_player_type",
            PlayerSettings::class.java.name,
            "isTTPlayerEnable"
        )
    }
}
