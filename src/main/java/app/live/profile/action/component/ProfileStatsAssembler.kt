/*
 * Builds one profile statistics line per item. createView fills the item's text from the loaded
 * user according to the item's type, and the base renderItems adds each returned view to the
 * container. Returning null, when the text ends up empty or follow info is missing, makes the base
 * class skip that item. The text is written back into the item, so later renders reuse or
 * overwrite it.
 */
package app.live.profile.action.component

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.live.profile.action.base.ProfileHost
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.view.ProfileInfoTextView

open class ProfileStatsAssembler(hostBehavior: ProfileHost, container: ViewGroup) : ProfileItemAssembler<ProfileSimpleButton>(container) {

    override fun onUserLoaded(user: NewProfileUser) {
        super.onUserLoaded(user)
    }


    override fun createView(data: ProfileSimpleButton, user: NewProfileUser): View? {
        val view = ProfileInfoTextView(container.context)

        when (data.type) {

            0 -> {
                val followInfo = user.followInfo ?: return null
                val followerCount = NumberFormatter.formatCountWanYi(followInfo.followerCount)
                val followingCount = NumberFormatter.formatCountWanYi(followInfo.followingCount)
                val followText = ScreenUtils2.getString(R.string.garvinia_live_profile_info_follow)
                val fansText = ScreenUtils2.getString(R.string.garvinia_live_profile_info_fans)
                // 未开启粉丝数展示时只展示关注数
                if (user.followInfo?.followerCountEnable == false) {
                    data.text = "$followingCount $followText"
                } else {
                    data.text = "$followingCount $followText · $followerCount $fansText"
                }
            }

            1 -> {
                // Without account stats the item's existing text stays as it is.
                user.accountStats?.let {
                    data.text = ScreenUtils2.getFormattedString(
                        R.string.garvinia_new_profile_total_income,
                        NumberFormatter.formatCountWanYi(it.anchorTotalIncome)
                    )
                }
            }

            2 -> {
                if (!TextUtils.isEmpty(data.text)) {
                    // A type-2 text of "a\nb" renders as "a b" on one line.
                    data.text = data.text.replace("\n", " ")
                }
            }
        }

        // Types other than 0, 1 and 2 keep whatever text the item already carries.
        return view.takeIf { !TextUtils.isEmpty(data.text) }
    }


}
