/*
 * Binds a honor-wall entry that, after the parent's own binding, fills a fans tag for
 * ProfileFansItem buttons with either a total fans count or a badge icon, club name and membership
 * flag. The FansTagHolder is only created by such a bind, so bindSkin colors the tag content only
 * after bindUser has run for a fans item, while the title and arrow are colored either way.
 */
package app.profile.honorwall.items

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.profile.follow.item.ProfileFansItem
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.view.HonorWallView
import app.profile.style.ViewStyler

// attrs is passed on to the parent view
open class CyvaLiaWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HonorWallView(context, attrs, defStyle) {

    var tagHolder: FansTagHolder? = null

    override fun getWallBgUiIndex(): Int {
        return 2
    }

    override fun bindUser(buttonItem: ProfileTitleButton, user: NewProfileUser) {
        // When a Robust patch reports the call as supported, the patch has handled it and the body
        // below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonItem, user), this, changeQuickRedirect, false, 39884).isSupported) {
            return
        }
        super.bindUser(buttonItem, user)
        if(buttonItem !is ProfileFansItem) return
        // A holder inflates into container on the first bind and is reused on later binds.
        if (tagHolder == null) {
            tagHolder = FansTagHolder(container)
        }
        if(buttonItem.showFansCount) {
            // A user without cyvaLia data shows a count of 0.
            tagHolder?.bindCyvaLiaMember(user.cyvaLia?.totalFansCount ?: 0L)
        } else {
            // Takes icon 3 if present, else icon 2, else icon 1, and sets an image type on the
            // chosen icon before passing it on; for example, with only icons 1 and 2 set, icon 2
            // gets type 7.
            val badgeIcon = user.cyvaLia?.data?.badge?.icons?.run {
                if (get(3) != null) {
                    get(3)?.setImageType(50)
                    get(3)
                } else {
                    (get(2) ?: get(1))?.setImageType(7)
                    get(2) ?: get(1)
                }
            }
            // Membership is true only when subscribeInfo exists and its isMember is true.
            tagHolder?.bindFansTag(badgeIcon, user.cyvaLia?.data?.clubName, user.subscribeInfo?.isMember == true)
        }
    }

    override fun bindSkin(buttonItem: ProfileTitleButton, skin: ProfileSkin) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonItem, skin), this, changeQuickRedirect, false, 39883).isSupported) {
            return
        }
        val honorWallSkin = skin.skin?.honorWallSkin ?: return
        ViewStyler.setTextColorByName(titleView, honorWallSkin.titleColor)
        ViewStyler.setTextColorByName(arrowIcon, honorWallSkin.titleColor)
        tagHolder?.bindFansSkin(honorWallSkin.contentColor)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
