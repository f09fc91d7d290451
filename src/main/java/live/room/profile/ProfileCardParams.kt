/*
 * Holds the values that ProfileCardReporter writes into an analytics map, and turns the viewer's
 * role plus the guestConnection and pkConnection flags into a page label.
 */
package live.room.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** 资料卡参数和几段埋点逻辑 */
class ProfileCardParams {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        fun resolvePage(isAnchor: Boolean, guestConnection:Boolean, pkConnection:Boolean): String {
            // Booleans reach the patch hook as bytes 1 or 0, and a patch that handles the call
            // supplies the label instead.
            val redirect = PatchProxy.proxy(arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), (if (guestConnection) 1 else 0).toByte(), (if (pkConnection) 1 else 0).toByte()), this, changeQuickRedirect, false, 39572)
            if (redirect.isSupported) {
                return redirect.result as String
            }

            return when (isAnchor) {
                true -> when(guestConnection to pkConnection){
                    false to false -> "anchor_c_audience"
                    false to true -> "anchor_c_other_anchor"
                    true to true -> "anchor_c_anchor"
                    true to false -> "anchor_c_anchor"
                    else -> "un_known"
                }
                // For an audience viewer both flags true falls to else, so resolvePage(false,
                // true, true) returns "un_known"; the anchor branch maps guestConnection true to
                // "anchor_c_anchor" whatever pkConnection is.
                false -> when(guestConnection to pkConnection){
                    false to false -> "audience_c_audience"
                    true to false -> "audience_c_anchor"
                    false to true -> "audience_c_other_anchor"
                    else -> "un_known"
                }
            }
        }
    }

    var requestPage: String = ""
    var roomLayout: String = ""
    var toUserId: String = ""
    /**
     * Sent as "new_profile_card_v", so the default goes out as the string "3".
     */
    var profileCardVersion:Int = 3

}
