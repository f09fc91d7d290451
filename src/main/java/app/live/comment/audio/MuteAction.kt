/*
 * Player callback that mutes whichever live player client it is applied to. The audio controller
 * applies the shared instance to the current client when recording starts, and UnmuteAction
 * reverses it.
 */
package app.live.comment.audio

import app.player.api.PlayerClientCallback
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MuteAction : PlayerClientCallback {

	override fun onClient(client: ILivePlayerClient) {
		if (PatchProxy.proxy(arrayOf<Any>(client), this, changeQuickRedirect, false, 68316).isSupported) {
			return
		}
		client.mute()
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		val instance = MuteAction()
	}
}
