/*
 * Switches a profile button between a "follow" layout and a "followed" layout according to an
 * integer follow status. 0 and 3 use the follow layout, and 1 and 2 use the followed layout.
 * bindUser applies the status at once through setFollowStatus. setFollowStatusWithoutAnimation
 * instead shows the target layout at zero alpha, so that the animators from getFollowAnimatorSet
 * or getCancelFollowAnimatorSet can cross-fade the two layouts. Labels are lazily loaded string
 * resources, and every view field must be bound by initViews before any other method touches it.
 */
package app.live.profile.follow.view.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.view.ProfileButtonView
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.livesdk.R

class FollowButton(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProfileButtonView(context, attributeSet, defStyleAttr) {

    /**
     * Each label is read from resources once, on first use, and the cached value is returned
     * afterwards.
     */
    private val followStringLazy = lazy {
        ResUtil.getString(R.string.pm_follow)
    }
    private val followedStringLazy = lazy {
        ResUtil.getString(R.string.pm_followed)
    }
    private val followBackStringLazy = lazy {
        ResUtil.getString(R.string.new_profile_follow_back)
    }
    private val followEachStringLazy = lazy {
        ResUtil.getString(R.string.garvinia_new_profile_follow_each)
    }

    /**
     * Used for the mutual-follow state; setFollowedEachIcon treats -1 as "no icon" and hides the
     * view instead.
     */
    private var followEachIconRes: Int = R.drawable.garvinia_ic_profile_follow_each_arrow

    /**
     * Bound in initViews; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var followLayout: LinearLayout
    private lateinit var followIcon: ImageView
    private lateinit var followText: TextView
    private lateinit var followedLayout: LinearLayout
    private lateinit var followedEachIcon: ImageView
    private lateinit var followedText: TextView

    override fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_follow_button_layout, this, true)
        // Fills the contentView property inherited from ProfileButtonView with the inflated root.
        contentView = findViewById(R.id.new_profile_follow_button_root)
        followLayout = findViewById(R.id.new_profile_button_follow_layout)
        followIcon = findViewById(R.id.new_profile_button_follow_icon)
        followText = findViewById(R.id.new_profile_button_follow_text)
        followedLayout = findViewById(R.id.new_profile_button_followed_layout)
        followedEachIcon = findViewById(R.id.new_profile_button_followed_icon)
        followedText = findViewById(R.id.new_profile_button_followed_text)
    }

    override fun bindUser(button: ProfileTextButton, user: NewProfileUser) {
        // A status outside 0 to 3 matches no branch in setFollowStatus, so the views keep whatever
        // state they had.
        setFollowStatus(user.followInfo.followStatus.toInt())
    }

    override fun bindSkin(button: ProfileTextButton, skin: ProfileSkin) {
        // Without a secondary-button skin the method returns and the current styling stays; only
        // the followed layout is restyled, with the skin's icon color used as its text color.
        val skinValues = skin.skin?.secondaryButtonSkin ?: return
        val textColor = skinValues.iconColor
        val strokeColor = skinValues.borderColor
        val backgroundColor = skinValues.backgroundColor
        ViewStyler.setBackgroundColor(followedLayout, backgroundColor)
        ViewStyler.setStrokeColor(followedLayout, strokeColor)
        ViewStyler.setTextColorByName(followedLayout, textColor)
    }

    // Shows the layout for the given status at zero alpha, ready to be faded in.
    fun setFollowStatusWithoutAnimation(followStatus: Int) {
        // Only the target layout is changed; the other layout keeps its visibility and alpha so
        // the caller's animators can fade it out while this one fades in.
        when (followStatus) {
            // followed
            1 -> {
                followedText.text = getFollowedString()
                followedLayout.alpha = 0f
                followedLayout.setVisibilityVisible()
                followedEachIcon.setVisibilityGone()
            }
            // not followed
            0 -> {
                followText.text = getFollowString()
                followLayout.alpha = 0f
                followLayout.setVisibilityVisible()
            }
            // follows the viewer, not followed back
            3 -> {
                followText.text = getFollowBackString()
                followLayout.alpha = 0f
                followLayout.setVisibilityVisible()
            }
            // following each other
            2 -> {
                followedText.text = getFollowEachString()
                setFollowedEachIcon(followEachIconRes, followedEachIcon)
                followedLayout.alpha = 0f
                followedLayout.setVisibilityVisible()
            }
        }
    }

    /**
     * Suits a change from status 0 or 3 to 1 or 2: both animators run 150 ms and are returned as a
     * plain list, so the caller must start them, for example together in an AnimatorSet.
     */
    fun getFollowAnimatorSet(): List<Animator> = listOf(
        ObjectAnimator.ofFloat(followLayout, "alpha", 1f, 0f)
            .setDuration(150L),
        ObjectAnimator.ofFloat(followedLayout, "alpha", 0f, 1f)
            .setDuration(150L)
    )

    /**
     * The reverse fade, for a change from 1 or 2 back to 0 or 3, also 150 ms each.
     */
    fun getCancelFollowAnimatorSet(): List<Animator> = listOf(
        ObjectAnimator.ofFloat(followLayout, "alpha", 0f, 1f)
            .setDuration(150L),
        ObjectAnimator.ofFloat(followedLayout, "alpha", 1f, 0f)
            .setDuration(150L)
    )

    /**
     * INVISIBLE rather than GONE keeps the hidden layout's space reserved, so switching status
     * does not change the button's measured size.
     */
    private fun setFollowStatus(followStatus: Int) {
        when (followStatus) {
            // followed
            1 -> {
                followedText.text = getFollowedString()
                followLayout.setVisibilityInvisible()
                followedLayout.setVisibilityVisible()
                // Clears an icon left over from an earlier mutual state, since only case 2 shows
                // it.
                followedEachIcon.setVisibilityGone()
            }
            // not followed
            0 -> {
                followText.text = getFollowString()
                followLayout.setVisibilityVisible()
                followedLayout.setVisibilityInvisible()
            }
            // follows the viewer, not followed back
            3 -> {
                followText.text = getFollowBackString()
                followLayout.setVisibilityVisible()
                followedLayout.setVisibilityInvisible()
            }
            // following each other
            2 -> {
                followedText.text = getFollowEachString()
                setFollowedEachIcon(followEachIconRes, followedEachIcon)
                followLayout.setVisibilityInvisible()
                followedLayout.setVisibilityVisible()
            }
        }
    }

    /**
     * Does nothing for a null view; for example, -1 hides the icon, while a drawable id loads that
     * image and shows the view.
     */
    fun setFollowedEachIcon(
        followEachIconRes: Int,
        followedEachIcon: ImageView?
    ) {
        if (followedEachIcon == null) {
            return
        }
        if (followEachIconRes != -1) {
            followedEachIcon.setImageResource(followEachIconRes)
            followedEachIcon.setVisibilityVisible()
        } else {
            followedEachIcon.setVisibilityGone()
        }
    }

    private fun getFollowBackString(): String {
        return followBackStringLazy.value
    }

    private fun getFollowEachString(): String {
        return followEachStringLazy.value
    }

    private fun getFollowString(): String {
        return followStringLazy.value
    }

    private fun getFollowedString(): String {
        return followedStringLazy.value
    }
}
