/*
 * Player callback that unmutes the live player client it is applied to. The audio controller
 * applies the shared instance when recording stops, unless screen casting is active.
 */
package app.live.comment.audio

import app.player.api.PlayerClientCallback
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UnmuteAction : PlayerClientCallback {

	override fun onClient(client: ILivePlayerClient) {
		if (PatchProxy.proxy(arrayOf<Any>(client), this, changeQuickRedirect, false, 68317).isSupported) {
			return
		}
		client.unmute()
	}
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		val instance = UnmuteAction()
	}
}
