package app.userinfo.widget

import android.view.View
import app.userinfo.base.BackgroundAbility

interface UserInfoViewWidget : BackgroundAbility {
    /**
     * Each view getter may return null when no view exists.
     */
    fun getAvatarView(): View?

    fun getTitleView(): View?

    fun dismiss()
}
