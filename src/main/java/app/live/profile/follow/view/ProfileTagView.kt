/*
 * Renders a tag chip from a ProfileIconButton on the same layout as PoiTagView, without event
 * logging or anchor styling. bindUser fills the left resource icon and text when they are given.
 * For a remote icon, bindUser turns the chip into a bare image whose width comes from the icon
 * model. bindSkin tints the icon and text and sets the chip background from the profile's tag
 * skin. Both methods return at once when PatchProxy reports the call as handled.
 */
package app.live.profile.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.setVisibilityVisible
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileIconButton
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ProfileTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, p2: Int = 0) : FrameLayout(context,
    attrs, p2),
    ProfileItemBinder<ProfileIconButton> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var contentView: ViewGroup
    var leftImage: ImageView
    var textView: TextView
    var imageIcon: HSImageView
    var rightImage: ImageView
    var verifyRightImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_tag_layout, this, true)
        contentView = findViewById(R.id.profile_tag_view)
        leftImage = findViewById(R.id.profile_tag_view_icon)
        textView = findViewById(R.id.profile_tag_view_text)
        imageIcon = findViewById(R.id.profile_tag_image_icon)
        rightImage = findViewById(R.id.profile_tag_view_arrow)
        verifyRightImage = findViewById(R.id.profile_verify_tag_view_arrow)
    }

    /**
     * Null or empty fields leave the matching views unchanged, and the right arrows are never
     * touched here.
     */
    override fun bindUser(data: ProfileIconButton, user: NewProfileUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, user), this, changeQuickRedirect, false, 39823).isSupported) {
            return
        }
        // An iconRes of -1 shows the left image without replacing its drawable; any other value is
        // used as a drawable resource id.
        data.iconRes?.let { res ->
            val resNotNull = res.toInt()
            leftImage.setVisibilityVisible()
            if (resNotNull != -1) {
                leftImage.setImageResource(resNotNull)
            }
        }

        data.text?.let { text ->
            if (text.isNotEmpty()) {
                textView.text = data.text
            }
        }

        // The icon's width is taken as dp. For example, width 40 gives 40.dpToPxInt() px for both
        // the image and the whole tag, with a fixed 18dp height.
        data.icon?.let { icon ->
            val width = icon.width
            val hintIconSize2 = ScreenUtils2.dpToPxInt(width.toFloat())
            // Only the widths of the image and the chip change, while the image's height stays as
            // laid out even though the loader is asked for an 18dp-high image. Without layout
            // params, neither view is resized.
            imageIcon.apply {
                layoutParams = layoutParams?.apply {
                    this.width = hintIconSize2
                }
            }
            contentView.apply {
                layoutParams = layoutParams?.apply {
                    this.width = hintIconSize2
                }
            }
            // Padding and background are cleared so the chip shows only the image at its exact
            // width; color 0 is fully transparent.
            contentView.setPadding(0, 0, 0, 0)
            contentView.setBackgroundColor(0)

            imageIcon.setVisibilityVisible()
            ImageLoader.displayModelSized(imageIcon, icon, hintIconSize2, 18.dpToPxInt())
        }
    }

    /**
     * Needs both a skin and a tag skin. For data.type 3 the left icon keeps its own colors, while
     * the chip background and text still take the skin.
     */
    override fun bindSkin(data: ProfileIconButton, profileSkin: ProfileSkin) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, profileSkin), this, changeQuickRedirect, false, 39832).isSupported) {
            return;
        }
        profileSkin.skin?.tagSkin?.apply {
            val textColor = wordColor
            val bgColor = backgroundColor
            if (3 != data.type) {
                ViewStyler.setTextColorByName(leftImage, textColor)
            }
            ViewStyler.setBackgroundColor(contentView, bgColor)
            ViewStyler.setTextColorByName(textView, textColor)
        }
    }
}
