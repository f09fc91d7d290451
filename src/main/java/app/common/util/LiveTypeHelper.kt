/*
 * Turns a live mode into a string label and builds interaction parameters from a room. Both
 * methods ask the patch proxy first.
 */
package app.common.util

import app.live.model3.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room

object LiveTypeHelper {
	private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

	@JvmStatic
	fun typeToString(type: LiveMode?): String {
		// Because the method is @JvmStatic, it passes a null target and true to the proxy, while
		// buildInteractParams passes this and false.
		val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(type), null, changeQuickRedirect, true, 9392)
		if (patch.isSupported) {
			return (patch.result as String)
		}
		// A null mode, or any mode not listed, falls to the else branch.
		val typeToString = when (type) {
			LiveMode.VIDEO ->  "video_live"
			LiveMode.AUDIO ->  "voice_live"
			LiveMode.THIRD_PARTY ->  "third_party"
			LiveMode.GAME ->  "game"
			LiveMode.MEDIA ->  "media"
			else ->  ""
		}
		return typeToString
	}

	fun buildInteractParams(room: Room?): HashMap<String, String> {
		val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 9393)
		if (patch.isSupported) {
			return (patch.result as HashMap<String, String>)
		}
		// A new map is built on each call, and it stays empty for a null room or when the
		// condition below fails.
		val interactParams = hashMapOf<String, String>()
		if (room == null) {
			return interactParams
		}
		val hasSytaTo = room.isWithSytaTo()
		// chat_room is added only when isWithSytaTo() is true and the room is either audio-type or
		// has a layout value of exactly 16. For example, a non-audio room with layout 16 still
		// qualifies.
		if (hasSytaTo && (room.isLiveTypeAudio() || room.getSytaToLayout() == 16L)) {
			interactParams["interact_function"] = "chat_room"
		}
		return interactParams
	}
}
