package app.live.profile.action.component

import android.text.TextUtils
import android.view.ViewGroup
import app.live.profile.action.base.ProfileHost
import com.bytedance.android.live.base.model.user.NewProfileUser

/**
 * The card's description rows: the signature (item 2) and the line under it (item 3), shown as
 * the stats assembler shows its text items.
 */
class DescriptionComponent(host: ProfileHost, container: ViewGroup) : ProfileStatsAssembler(host, container) {

    companion object {
        /** The user's signature, or null when the card has none. */
        @JvmStatic
        fun getSignature(user: NewProfileUser): String? = user.baseProfileInfo?.signature

        /** The verification text under the signature: the custom one, else the enterprise reason. */
        @JvmStatic
        fun getExtra(user: NewProfileUser): String? {
            val info = user.mAuthenticationInfo ?: return null
            return if (TextUtils.isEmpty(info.customVerify)) info.enterpriseVerifyReason else info.customVerify
        }
    }
}
