/*
 * Maps every GiftHonorLevelLayout lookup to a resource: the honor level view layout plus ids for
 * the query icon, level image, label, progress bar and its animation, level-up effect and text,
 * divider, buff status and zero-pay tips.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

class GiftHonorLevelIds : GiftHonorLevelLayout {
    override fun layoutId(): Int = R.layout.garvinia_gift_honor_level_view
    override fun queryIconId(): Int = R.id.query_icon
    override fun leftLevelImgId(): Int = R.id.left_level_img
    override fun needLabelId(): Int = R.id.need_label
    override fun honorProgressId(): Int = R.id.honor_progress
    override fun honorProgressAnimId(): Int = R.id.honor_progress_anim
    override fun levelupEffectId(): Int = R.id.levelup_effect
    override fun levelupEffectTextId(): Int = R.id.levelup_effect_text
    override fun honorDividerId(): Int = R.id.gift_honor_divider
    override fun buffStatusId(): Int = R.id.buff_status
    override fun zeropayTipsId(): Int = R.id.zeropay_tips
}
