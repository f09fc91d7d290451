/*
 * Builds a card view by inflating its layout into this FrameLayout and filling it from two inputs.
 * bindUser sets the title and arrow from a ProfileTitleButton. When the user carries honor-wall
 * backgrounds, bindUser also hands one of them to setBgUi, which paints a radial gradient behind
 * the card and loads its icon. bindSkin recolors the title, arrow and content from the profile
 * skin. The background chosen comes from getWallBgUiIndex, which subclasses may override.
 */
package app.live.profile.follow.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.style.ImageHelper
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.HonorWallUi
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx

open class HonorWallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    ProfileItemBinder<ProfileTitleButton> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val rootView: ViewGroup
    val titleView: TextView
    val container: FrameLayout
    val imageIcon: HSImageView
    val arrowIcon: ImageView

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below can resolve them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_honour_card_layout, this, true)
        rootView = findViewById(R.id.new_profile_honour_card_view)
        titleView = findViewById(R.id.new_profile_honour_card_title)
        container = findViewById(R.id.new_profile_honour_card_content)
        imageIcon = findViewById(R.id.new_profile_honour_card_image)
        arrowIcon = findViewById(R.id.new_profile_honour_card_title_arrow)
    }

    /**
     * A null bgUi changes nothing. Otherwise the method builds a rectangle with 4dp corners. Its
     * radial gradient is centered on the top-left corner (fractions 0,0) and runs 80dp out, from
     * gradientStart to gradientEnd.
     */
    private fun setBgUi(bgUi: HonorWallUi.HonorWallBg?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bgUi), this, changeQuickRedirect, false, 39811).isSupported) {
            return
        }
        if (bgUi != null) {
            val gd = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.RADIAL_GRADIENT
                cornerRadius =
                    4.dpToPx().toFloat()
                gradientRadius =
                    80.dpToPx().toFloat()
                setGradientCenter(0f, 0f)
            }
            // The background is replaced only when both colors are present, and Color.parseColor
            // throws IllegalArgumentException for a string it cannot read. The icon loads either
            // way.
            if (!TextUtils.isEmpty(bgUi.gradientStart) && !TextUtils.isEmpty(bgUi.gradientEnd)) {
                gd.colors = intArrayOf(Color.parseColor(bgUi.gradientStart),
                    Color.parseColor(bgUi.gradientEnd))
                rootView.background = gd
            }
            ImageHelper.loadImage(imageIcon, bgUi.icon)
        }
    }

    override fun bindUser(data: ProfileTitleButton, newProfileUser: NewProfileUser) {
        val arrayOfObject = arrayOfNulls<Any>(2)
        arrayOfObject[0] = data
        arrayOfObject[1] = newProfileUser
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 39810).isSupported) {
            return
        }
        val honorWallUi = newProfileUser.honorWallUi
        // With a null model or an empty list, the background and icon keep what they showed
        // before. The isNotEmpty check makes the default index 0 valid, and any override must
        // return an index below bgs.size.
        if (honorWallUi != null && honorWallUi.bgs.isNotEmpty()) {
            setBgUi(honorWallUi.bgs[getWallBgUiIndex()])
        }
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        arrowIcon.visibility = if (data.bold) View.VISIBLE else View.INVISIBLE
        titleView.text = data.title
    }

    /**
     * Does nothing without a skin and an honor-wall skin. The title color goes to both the title
     * and the arrow; the content color goes to the container.
     */
    override fun bindSkin(data: ProfileTitleButton, profileSkin: ProfileSkin) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, profileSkin), this, changeQuickRedirect, false, 39809).isSupported) {
            return
        }
        val honorWallSkin = profileSkin.skin?.honorWallSkin
        if (honorWallSkin != null) {
            val titleColor = honorWallSkin.titleColor
            val contentColor = honorWallSkin.contentColor
            ViewStyler.setTextColorByName(titleView, titleColor)
            ViewStyler.setTextColorByName(arrowIcon, titleColor)
            ViewStyler.setTextColorByName(container, contentColor)
        }
    }

    /**
     * Index into honorWallUi.bgs used by bindUser; the default 0 picks the first background.
     */
    open fun getWallBgUiIndex(): Int = 0
}
