/*
 * A fans-group button whose width and label depend on whether the bound user is followed.
 * initViews inflates the layout and assigns contentView and the lateinit views, which bindUser
 * needs. When followed, the button takes the spare row width and shows its text; otherwise it
 * shrinks to 36dp with the text gone and transparent. The animator getters only fade the text
 * alpha over 150ms, so callers pair them with setFansTextVisible.
 */
package app.live.profile.follow.view.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.CoroutineUtils
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.view.ProfileButtonView
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils

/**
 * @Description 个人名片中的粉丝团按钮
 */
open class ProfileFansButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProfileButtonView(context, attrs, defStyleAttr) {
    /**
     * Assigned in initViews. Reading these views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupIcon: ImageView
    lateinit var fansText: TextView

    override fun bindUser(data: ProfileTextButton, user: NewProfileUser) {

        if (user.isFollowing) {
            // Layout is adjusted only when the parent is a LinearLayout; otherwise only the text
            // changes.
            val params = layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.weight = 1f
                // Zero width with weight 1 lets the LinearLayout hand this button the remaining
                // space.
                params.width = 0
                layoutParams = params
            }
            fansText.setVisibilityVisible()
            fansText.alpha = 1f
        } else {
            val params = layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.weight = 0f
                params.width = 36.dpToPxInt()
                layoutParams = params
            }
            fansText.setVisibilityGone()
            // Alpha 0 matches the start value of the follow fade-in.
            fansText.alpha = 0f
        }
    }

    override fun bindSkin(data: ProfileTextButton, skin: ProfileSkin) {
        super.bindSkin(data, skin)
    }

    override fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.garvinia_profile_v3_fans_group_button_layout, this, true
        )
        contentView = findViewById(R.id.new_profile_fans_group_button_root)
        groupIcon = findViewById(R.id.new_profile_fans_group_icon)
        fansText = findViewById(R.id.new_profile_fans_group_text)
    }

    /**
     * Returns one fade-out animator. It does not set GONE, so the caller hides the text
     * afterwards.
     */
    fun getCancelFollowAnimatorSet(): List<Animator> {
        return CoroutineUtils.singletonListOf(
            ObjectAnimator.ofFloat(fansText, "alpha", 1f, 0f)
                .setDuration(150L)
        )
    }


    /**
     * The fade-in starts at alpha 0. The text must first be made visible with
     * setFansTextVisible(true), since bindUser leaves it GONE when not following.
     */
    fun getFollowAnimatorSet(): List<Animator> {
        return CoroutineUtils.singletonListOf(
            ObjectAnimator.ofFloat(fansText, "alpha", 0f, 1f)
                .setDuration(150L)
        )
    }

    fun setFansTextVisible(visible: Boolean) {
        UIUtils.setViewVisibility(fansText, if (visible) View.VISIBLE else View.GONE)
    }

}
