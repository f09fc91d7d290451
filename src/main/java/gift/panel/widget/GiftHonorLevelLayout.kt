/*
 * Extends WidgetLayout with one view id getter per part of the honor level view.
 */
package gift.panel.widget

interface GiftHonorLevelLayout : WidgetLayout {
    fun queryIconId(): Int
    fun leftLevelImgId(): Int
    fun needLabelId(): Int
    fun honorProgressId(): Int
    fun honorProgressAnimId(): Int
    fun levelupEffectId(): Int
    fun levelupEffectTextId(): Int
    fun honorDividerId(): Int
    fun buffStatusId(): Int
    fun zeropayTipsId(): Int
}
