/*
 * Fills a profile info line from a ProfileSimpleButton. bindUser records the button type as the
 * layout mode, sets text size, color and line limits for it, and then shrinks the character before
 * each known label: follow, fans and the income suffix. bindSkin uses the mode from the latest
 * bindUser to choose the follow-info or signature color, so it should run after bindUser.
 */
package app.live.profile.follow.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileSimpleButton
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.livesdk.R

/**
 * 个人名片中的文本按钮，用于展示follow related信息
 */
open class ProfileInfoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProfileItemBinder<ProfileSimpleButton> {

    private val infoText: TextView
    /**
     * Types 0 and 1 take followInfoColor in bindSkin and every other type takes signatureColor.
     * Before any bindUser, the default 2 means signature color.
     */
    private var layoutMode: Int = 2

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_text_layout, this, true)
        infoText = findViewById(R.id.new_profile_button_text)
    }

    override fun bindSkin(data: ProfileSimpleButton, skin: ProfileSkin) {
        // A null inner skin leaves the color that bindUser set.
        skin.skin?.run {
            val skinOption = when (layoutMode) {
                0, 1 -> {
                    this.followInfoColor
                }
                else -> {
                    this.signatureColor
                }
            }
            ViewStyler.setTextColorByName(infoText, skinOption)
        }
    }

    override fun bindUser(data: ProfileSimpleButton, user: NewProfileUser) {
        layoutMode = data.type
        // Types other than 2, 3 and 4 keep the size and color from the inflated layout. Type 4
        // also allows up to 10 lines.
        when (layoutMode) {
            2, 3 -> {
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                infoText.setTextColor(resources.getColor(R.color.garvinia_new_profile_50black))
            }
            4 -> {
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                infoText.setTextColor(resources.getColor(R.color.garvinia_new_profile_50black))
                infoText.setSingleLine(false)
                infoText.setMaxLines(10)
            }
        }

        // Empty text leaves the previously shown text in place.
        if (data.text.isNotEmpty()) {
            val builder = SpannableStringBuilder(data.text)
            val followLabelText = ScreenUtils2.getString(R.string.garvinia_live_profile_info_follow)
            // Each label is matched only at its first occurrence in the text.
            setSuffixSpan(builder, followLabelText)
            val fansLabelText = ScreenUtils2.getString(R.string.garvinia_live_profile_info_fans)
            setSuffixSpan(builder, fansLabelText)
            //收益Tag处理
            val incomeText = ScreenUtils2.getString(R.string.garvinia_new_profile_income_suffix)
            setSuffixSpan(builder, incomeText)
            infoText.setText(builder)
        }
    }

    private fun setSuffixSpan(builder: SpannableStringBuilder, keyWord: String) {
        // The span covers the one character just before the keyword. A keyword at index 0 or one
        // that is absent (-1) is skipped. For "12 Following" with keyword "Following" at index 3,
        // the space at index 2 becomes 8dp.
        val index = builder.indexOf(keyWord)
        if (index > 0) {
            builder.setSpan(
                AbsoluteSizeSpan(ScreenUtils2.dpToPxInt(8f)),
                index - 1,
                index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun getTextView(): TextView = infoText
}
