package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.player.flow.PlayerSettings

object ChannelPlayerTypeProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * A patch installed through changeQuickRedirect may replace this item; otherwise the entry
	 * ties the player-type setting to PlayerSettings.isTTPlayerEnable by class name.
	 */
	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134473)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("lumo渠道播放器类型下发settings为：xiaodu_player_type", PlayerSettings::class.java.name, "isTTPlayerEnable")
	}
}
