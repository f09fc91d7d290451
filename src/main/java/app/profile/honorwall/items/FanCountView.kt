package app.profile.honorwall.items

import android.content.Context
import android.util.AttributeSet
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.view.HonorWallView
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin

/**
 * 粉丝数展示视图，继承自 HonorWallView。
 * 用于展示用户的粉丝数量、粉丝标题和箭头。
 */
class FanCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HonorWallView(context, attrs, defStyleAttr) {

    private var fanCountBinder: SubscribeHolder? = null

    override fun bindUser(data: ProfileTitleButton, user: NewProfileUser) {
        super.bindUser(data, user)
        // The holder inflates into container on the first bind and is reused on later binds, so
        // bindSkin only affects the count text if it runs after the first bindUser.
        if (fanCountBinder == null) {
            fanCountBinder = SubscribeHolder(container)
        }

        // 设置粉丝数
        fanCountBinder?.bind(user.subscribeInfo?.memberCount ?: 0L)
    }

    /**
     * When the skin has no honor wall entry, the current colors stay unchanged.
     */
    override fun bindSkin(data: ProfileTitleButton, skin: ProfileSkin) {
        skin.skin?.honorWallSkin?.let { honorWallSkin ->
            val titleColor = honorWallSkin.titleColor
            val contentColor = honorWallSkin.contentColor

            // The arrow reuses the title color, not the content color.
            ViewStyler.setTextColorByName(titleView, titleColor)
            ViewStyler.setTextColorByName(arrowIcon, titleColor)

            // 粉丝数内容颜色
            fanCountBinder?.setTextColor(contentColor)
        }
    }

    override fun getWallBgUiIndex(): Int = 4
}
