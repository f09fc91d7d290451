/*
 * Renders a profile tag as either an industry certification or an authentication badge, chosen by
 * a flag set through setCertification. bindUser lets the parent bind first, sizes the icon to
 * 12dp, then fills the icon, text and arrow from the chosen source. The certification branch
 * caches its profile, which bindSkin then reads for colors in place of the parent skin. Call
 * setCertification before bindUser, and bindUser before bindSkin, for certified colors to appear.
 */
package app.live.profile.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.IndustryCertificationProfile
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.common.utility.UIUtils
import app.common.image.ImageLoader
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import app.common.util.setLayoutWidth
import app.common.util.setVisibilityVisible
import app.live.profile.follow.item.ProfileIconButton
import app.profile.style.ViewStyler

class ProfileCertificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProfileTagView(context, attrs, defStyleAttr) {



    /**
     * Set only by bindIndustryCertificationTag, so a value from an earlier user stays if a later
     * bind finds no profile.
     */
    private var certificationProfile: IndustryCertificationProfile? = null

    /**
     * Defaults to false, so the authentication badge path runs until setCertification(true) is
     * called.
     */
    private var certified: Boolean = false

    override fun bindUser(data: ProfileIconButton, user: NewProfileUser) {
        super.bindUser(data, user)
        // Sized before branching so both tag kinds share the same 12dp icon.
        imageIcon.setLayoutWidth(12.dpToPxInt())
        imageIcon.setLayoutHeight(12.dpToPxInt())
        if (certified) {
            bindIndustryCertificationTag(user)
        } else {
            bindAuthenticationInfoTag(user)
        }
    }

    private fun bindAuthenticationInfoTag(user: NewProfileUser) {
        // Without authentication info, nothing beyond the parent's bind is changed.
        if (user.mAuthenticationInfo == null) {
            return
        }
        val authenticationInfo = user.mAuthenticationInfo

        ImageLoader.showModel(
            imageIcon, authenticationInfo.authenticationBadge
        )
        UIUtils.setViewVisibility(imageIcon, View.VISIBLE)
        val authenticationBadge: ImageModel? = authenticationInfo.authenticationBadge
        val schema: String? = authenticationBadge?.schema
        // a missing or empty schema hides the arrow
        if (!schema.isNullOrEmpty()) {
            UIUtils.setViewVisibility(verifyRightImage, View.VISIBLE)
        }
        // A non-empty enterpriseVerifyReason wins; null or an empty string falls back to
        // customVerify.
        if (authenticationInfo.enterpriseVerifyReason?.isNotEmpty() == true) {
            UIUtils.setText(textView, authenticationInfo.enterpriseVerifyReason)
        } else {
            UIUtils.setText(textView, authenticationInfo.customVerify)
        }
    }

    private fun bindIndustryCertificationTag(user: NewProfileUser) {
        // Returns early when either level is null, leaving the cached profile untouched.
        if (user.industryCertification?.profile == null) {
            return
        }
        certificationProfile = user.industryCertification.profile
        val industryCertification = user.industryCertification
        val content = industryCertification?.profile?.content
        // A null content becomes an empty text.
        textView.text = content ?: ""

        val icon = industryCertification?.profile?.icon
        ImageLoader.showModelHS(imageIcon, icon)
        imageIcon.setVisibilityVisible()
        rightImage.setVisibilityVisible()
    }

    override fun bindSkin(data: ProfileIconButton, skin: ProfileSkin) {
        // When certified but nothing is cached, neither profile colors nor the parent skin are
        // applied.
        if (certified) {
            certificationProfile?.let {
                ViewStyler.setBackgroundColor(contentView, it.bgColor)
                ViewStyler.setTextColorByName(textView, it.contentColor)
                ViewStyler.setTextColorByName(rightImage, it.contentColor)
            }
            return
        }
        super.bindSkin(data, skin)
    }

    /**
     * Only stores the flag; it takes effect on the next bindUser and bindSkin calls.
     */
    fun setCertification(certified: Boolean) {
        this.certified = certified
    }
}
