/*
 * Works out how tall the recommended-user panel should be from dimension resources and the
 * message's user list, and answers two checks on the enter key used for anchor recommendations.
 * recommendUserHeight falls back from a caller-preferred height to a resource default, and hands
 * single-user messages to singleUserHeight.
 */
package app.recommend.ui

import android.text.TextUtils
import app.common.util.ScreenUtils2
import app.live.message.RcmUser
import app.live.message.RecommendUserMessage
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RecommendLayoutHelper {

    /**
     * 获取推荐用户高度
     */
    @JvmStatic
    fun recommendUserHeight(recommendMessage: RecommendUserMessage, preferredHeight: Int):Int {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(recommendMessage, preferredHeight), null,
                changeQuickRedirect, true, 82018)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        //上边距
        val marginTop: Int =
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_user_margin_top)
        //高度
        var height = ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_user_height)
        val count = recommendMessage.users.size
        val heightSetting: Int = preferredHeight - marginTop
        // The preferred height includes the top margin, so it is used only when larger than the
        // margin: 300 with a 20 margin gives 280, while 15 keeps the resource default.
        if (heightSetting > 0) {
            //设置高度
            height = heightSetting
        }
        //单个用户
        if (count == 1) {
            height = singleUserHeight(recommendMessage)
        }
        return height
    }

    private fun singleUserHeight(recommendMessage: RecommendUserMessage): Int {
        val redirect = PatchProxy.proxy(arrayOf(recommendMessage), this,
                changeQuickRedirect, false, 82016)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        var height = 0
        val users: List<RcmUser>? = recommendMessage.users
        // Returns 0 unless the list holds exactly one user; the taller height applies only when
        // both authenticationInfo and editScript are non-empty.
        if (users != null && users.size == 1) {
            val user = recommendMessage.users[0]
            height = if (!TextUtils.isEmpty(user.authenticationInfo)
                && !TextUtils.isEmpty(user.editScript)) {
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_single_all_config_user_height)
            } else {
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_single_user_height)
            }
        }
        return height
    }


    @JvmStatic
    fun isFollowedAnchor(resId:Int?,inviteEnterKey:String?):Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(resId, inviteEnterKey), null,
                changeQuickRedirect, true, 82017)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // Both null gives false; otherwise the id must equal R.id.followed and the key must be
        // exactly anchor_recommend.
        if (resId == null && inviteEnterKey == null) {
            return false
        }
        return resId != null && resId == R.id.followed && isAnchorRecommend(inviteEnterKey)
    }

    @JvmStatic
    fun isAnchorRecommend(inviteEnterKey:String?):Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(inviteEnterKey), null,
                changeQuickRedirect, true, 82019)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        if (inviteEnterKey != null) {
            // The comparison is exact and case-sensitive, and a null key gives false.
            return "anchor_recommend" == (inviteEnterKey)
        }
        return false
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
