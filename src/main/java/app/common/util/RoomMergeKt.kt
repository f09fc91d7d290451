/*
 * Adds null-safe checks on a Room that can pass only when isMergeValvoDor() is true. Each check
 * asks the patch proxy first.
 */
package app.common.util

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun Room?.hasLinkedVsRooms(): Boolean {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9673)
	if (patch.isSupported) {
		return (patch.result as Boolean)
	}
	// Returns false for a null room, a false merge flag, or a rooms list that is null at any level
	// or empty.
	val hashasLinkedVsRooms = if (this != null && isMergeValvoDor()) episodeExtra?.vsLinkedRoomInfo?.rooms?.isNotEmpty() ?: false else false
	return hashasLinkedVsRooms
}

fun Room?.isVsStyleTwo(): Boolean {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9672)
	if (patch.isSupported) {
		return (patch.result as Boolean)
	}
	// If episodeExtra is null, style == 2 compares null with 2, which yields false.
	val isStyleTwo = this != null && isMergeValvoDor() && episodeExtra?.style == 2
	return isStyleTwo
}
