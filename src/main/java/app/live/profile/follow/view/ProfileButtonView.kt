/*
 * Renders one profile text button, an inflated layout holding a root container, a left and a right
 * icon and a label, and fills it from a ProfileTextButton item. bindUser sets visibility, icon
 * size, icons and text, and bindSkin only recolours the root. The views are looked up once in
 * initViews during construction, and every setter relies on that lookup.
 */
package app.live.profile.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import app.common.util.setLayoutWidth
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileTextButton
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.livesdk.R

open class ProfileButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProfileItemBinder<ProfileTextButton> {
    lateinit var contentView: ViewGroup
    lateinit var leftImage: ImageView
    lateinit var rightImage: ImageView
    lateinit var textView: TextView

    init {
        // Runs inside this class's constructor, so an overriding initViews executes before the
        // subclass's own properties are initialized.
        initViews(context)
    }

    /**
     * Inflating with attachToRoot true makes the returned view this FrameLayout. An override must
     * still assign all four lateinit fields, or later calls throw.
     */
    open fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.garvinia_profile_v3_button_layout,
            this,
            true
        )
        contentView = view.findViewById(R.id.new_profile_button_root)
        leftImage = view.findViewById(R.id.new_profile_button_left)
        rightImage = view.findViewById(R.id.new_profile_button_right)
        textView = view.findViewById(R.id.new_profile_button_text)
    }

    fun setText(text: String) {
        // An empty string hides the label with GONE, so it takes no space, and the old text stays
        // set but unseen.
        if (text.isNotEmpty()) {
            textView.text = text
            textView.setVisibilityVisible()
        } else {
            textView.setVisibilityGone()
        }
    }

    fun setTextResId(@StringRes id: Int) {
        val text = this.resources.getString(id)
        setText(text)
    }

    /**
     * Both arguments follow one rule: -1 hides that icon, null leaves its image and visibility
     * untouched, and any other value is loaded as a drawable and shown. A call with one argument
     * changes only the left icon, because the right defaults to null.
     */
    fun setImages(
        leftResId: Int?,
        rightResId: Int? = null
    ) {
        when (leftResId) {
            -1 -> {
                leftImage.setVisibilityGone()
            }

            null -> {}
            else -> {
                leftImage.setImageResource(leftResId)
                leftImage.setVisibilityVisible()
            }
        }
        when (rightResId) {
            -1 -> {
                rightImage.setVisibilityGone()
            }

            null -> {}
            else -> {
                rightImage.setImageResource(rightResId)
                rightImage.setVisibilityVisible()
            }
        }
    }

    override fun bindUser(data: ProfileTextButton, user: NewProfileUser) {
        // Type -1 uses INVISIBLE rather than GONE, so the button keeps its slot, and its icons and
        // text are left as they were.
        if (data.type == -1) {
            contentView.setVisibilityInvisible()
            return
        }
        contentView.setVisibilityVisible()
        // Tinted items enlarge the left icon to 24dp each way, and no branch here restores the
        // size for a later untinted item.
        if (data.tinted) {
            leftImage.setLayoutWidth(24.dpToPxInt())
            leftImage.setLayoutHeight(24.dpToPxInt())
        }
        setImages(data.width, data.height)
        setText(data.text)
    }

    /**
     * Colours change only when a secondary button skin is present, and otherwise earlier colours
     * stay. The icon colour also sets the text colour.
     */
    override fun bindSkin(data: ProfileTextButton, skin: ProfileSkin) {
        // 使用属性样式处理皮肤配置
        skin.skin?.secondaryButtonSkin?.let { secondarySkin ->
            val iconColor = secondarySkin.iconColor

            ViewStyler.setBackgroundColor(contentView, secondarySkin.backgroundColor)
            ViewStyler.setStrokeColor(contentView, secondarySkin.borderColor)
            ViewStyler.setTextColorByName(contentView, iconColor)
        }
    }
}
