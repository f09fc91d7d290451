/*
 * Lists the flows that can ask for authorization, each holding the string given in its
 * constructor. LINK_IN_ROOM's string differs from its constant name, so match on source, not on
 * name.
 */
package app.auth

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
public enum class AuthorizeSource(val source: String) {
	ROOM_CREATE("room_create"),
	LUCKY_BOX_SEND("lucky_box_send"),
	LUCKY_BOX_RUSH("lucky_box_rush"),
	LINK_IN_ROOM("sytato_audience"),
	LOTTERY_CREATE("lottery_create"),
	LOTTERY_PARTICIPATE("lottery_participate");

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
