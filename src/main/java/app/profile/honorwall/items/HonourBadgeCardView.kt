/*
 * Shows an activity badge as a card on the profile honour wall. The layout is inflated and its
 * child views are looked up once, when the view is constructed. bindUser takes the badge from the
 * ProfileBadgeButton, sets its name as the title and then delegates to bindCardBackground for the
 * right-hand image and gradient, and to setBadgeIcon for the sized icon. bindSkin, which can run
 * separately, only recolors the title and its arrow from the honor wall skin.
 */
package app.profile.honorwall.items

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.ActivityBadges
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileBadgeButton
import app.profile.style.ImageHelper
import app.profile.style.ViewStyler
import app.common.util.dpToPx

// attrs is passed on to the parent view
class HonourBadgeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProfileItemBinder<ProfileBadgeButton> {

    val cardView: ViewGroup

    val title: TextView

    val actBadgeIcon: HSImageView

    val cardImage: HSImageView

    val titleArrow: ImageView

    /**
     * The layout is attached to this FrameLayout, so the looked-up views are its descendants.
     * Every val must be assigned here before any bind call can use it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_honour_act_badge_card_layout, this, true)
        cardView = findViewById(R.id.new_profile_honour_card_view)
        title = findViewById(R.id.new_profile_honour_card_title)
        actBadgeIcon = findViewById(R.id.new_profile_honour_act_badge_icon)
        cardImage = findViewById(R.id.new_profile_honour_card_image)
        titleArrow = findViewById(R.id.new_profile_honour_card_title_arrow)
    }

    override fun bindUser(item: ProfileBadgeButton, user: NewProfileUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, user), this, changeQuickRedirect, false, 39889).isSupported) {
            return
        }
        val badgeButton = item.badge
        title.text = badgeButton.name
        val bgColor = badgeButton.bgColor
        val rightIcon = badgeButton.rightIcon
        bindCardBackground(bgColor, rightIcon)
        setBadgeIcon(badgeButton.image)
    }

    private fun bindCardBackground(bgColor: ActivityBadges.GradientColor?, rightIcon: ImageModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bgColor, rightIcon), this, changeQuickRedirect, false, 39890).isSupported) {
            return
        }
        // The right icon is loaded before the color check, so it shows even when no background
        // color is given.
        ImageHelper.loadImage(cardImage, rightIcon)
        bgColor ?: return
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        gradientDrawable.cornerRadius = 4.dpToPx().toFloat()
        gradientDrawable.gradientRadius = 80.dpToPx().toFloat()
        // The center is given as fractions of the bounds, so (0, 0) puts the radial gradient at
        // the top-left corner, spreading 80dp with 4dp rounded corners.
        gradientDrawable.setGradientCenter(0f, 0f)
        // When either color string is empty, the drawable is discarded and cardView keeps whatever
        // background it already had. Non-empty strings must be in a format Color.parseColor
        // accepts, such as #RRGGBB.
        if (TextUtils.isEmpty(bgColor.from) || TextUtils.isEmpty(bgColor.to)) return
        gradientDrawable.colors = intArrayOf(Color.parseColor(bgColor.from), Color.parseColor(bgColor.to))
        cardView.background = gradientDrawable
    }

    override fun bindSkin(item: ProfileBadgeButton, skin: ProfileSkin) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, skin), this, changeQuickRedirect, false, 39894).isSupported) {
            return
        }
        // With no honor wall skin, the title and arrow keep their current colors.
        val honorWallSkin = skin.skin?.honorWallSkin ?: return
        ViewStyler.also {
            it.setTextColorByName(title, honorWallSkin.titleColor)
            it.setTextColorByName(titleArrow, honorWallSkin.titleColor)
        }
    }

    private fun setBadgeIcon(iconModel: ImageModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(iconModel), this, changeQuickRedirect, false, 39892).isSupported) {
            return
        }
        iconModel ?: return
        // A null list makes isEmpty() yield null, which is not false, so the method returns. An
        // empty list yields true and also returns. Only a non-empty list yields false and goes on
        // to size and load the icon.
        if (iconModel.urls?.isEmpty() != false) return
        // The model's width and height are converted with ScreenUtils2.dpToPxInt and replace the
        // icon's layout size. Reassigning layoutParams makes the view lay out again at the new
        // size before the image is displayed.
        val layoutWidth = ScreenUtils2.dpToPxInt(iconModel.width.toFloat())
        val layoutHeight = ScreenUtils2.dpToPxInt(iconModel.height.toFloat())
        val params = actBadgeIcon.layoutParams
        params.width = layoutWidth
        params.height = layoutHeight
        actBadgeIcon.layoutParams = params
        ImageLoader.displayModel(actBadgeIcon, iconModel)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
