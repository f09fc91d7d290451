/*
 * Returns false for every room, including a null one.
 */
package app.ext

import com.bytedance.android.livesdkapi.depend.model.live.Room

object UserInfoIndicator {

    @JvmStatic
    fun isNewUserNameTicketCount(room: Room?): Boolean = false
}
