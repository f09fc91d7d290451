/*
 * Provides a zero-argument function that builds a RedPacketWidget for one room context. Each
 * invoke returns a new widget unless a supported PatchProxy result is returned instead.
 */
package app.alsania.plugin

import app.live.room.LiveRoomViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

/**
 * Passes arity 0 to Lambda, matching the () -> RedPacketWidget type it implements.
 */
class RedPacketWidgetFactory(private val roomContext: LiveRoomViewModel) : Lambda<RedPacketWidget>(0), () -> RedPacketWidget {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
	override fun invoke(): RedPacketWidget {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, (false), (33814))
		return if(result.isSupported){(result.result) as RedPacketWidget}else{(RedPacketWidget(roomContext))}
	}
}
