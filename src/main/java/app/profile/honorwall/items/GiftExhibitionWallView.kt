package app.profile.honorwall.items

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.view.HonorWallView
import app.profile.style.ViewStyler

// attrs is passed on to the parent view
open class GiftExhibitionWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HonorWallView(context, attrs, defStyle) {
    var giftHolder: GiftExhibitionHolder? = null

    override fun getWallBgUiIndex(): Int {
        return 3
    }

    override fun bindUser(buttonItem: ProfileTitleButton, user: NewProfileUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonItem, user), this, changeQuickRedirect, false, 39888).isSupported) {
            return
        }
        super.bindUser(buttonItem, user)
        // If there is no gift exhibition info, no holder is created and the later skin binding
        // skips the content colors. A holder inflates into container once and is reused on later
        // binds.
        user.giftExhibitionInfo?.also {
            giftHolder = (giftHolder ?: GiftExhibitionHolder(container)).bindFunData(it)
        }
    }

    override fun bindSkin(buttonItem: ProfileTitleButton, skin: ProfileSkin) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonItem, skin), this, changeQuickRedirect, false, 39887).isSupported) {
            return
        }
        val honorWallSkin = skin.skin?.honorWallSkin ?: return
        ViewStyler.setTextColorByName(titleView, honorWallSkin.titleColor)
        ViewStyler.setTextColorByName(arrowIcon, honorWallSkin.titleColor)
        // Does nothing if bindUser created no holder.
        giftHolder?.bindSkin(honorWallSkin.contentColor)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
