/*
 * A result card that shows how a PK changed the host's ranked-season grade. showGradeChange
 * chooses the title text from LinkCrossRoomDataHolder's rankSeasonType and the background from the
 * sign of the score. Backgrounds come from the LIVE_PK_SKIN_PACKAGE setting, looked up by season
 * type, when that entry has a non-empty URL, and otherwise from bundled drawables. A null grade
 * change hides the card, and nothing in this class makes it visible again.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.model3.GradeChange
import live.base.robust.link.LinkCrossRoomDataHolder
import app.common.util.ScreenUtils2
import app.common.image.ImageLoader
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PkGradeChangeResultView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated once into this layout, so every findViewById below searches that inflated tree.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_item_pk_grade_change_result_view, this)
    }

    fun showGradeChange(gradeChange: GradeChange?) {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gradeChange), this, changeQuickRedirect, false, 14330)
        if (patchRedirect.isSupported) return
        // Returns after hiding, so no title, star or background is touched.
        if (gradeChange == null) {
            visibility = View.GONE
            return
        }
        // Only types 3 and 4 set a title; for any other type the title keeps whatever text it had
        // before.
        val rankSeasonType = LinkCrossRoomDataHolder.getInstance().rankSeasonType
        if (rankSeasonType == 3) {
            // Type 3 uses star. Zero counts as a gain: star 0 picks the up title, and star -1
            // picks the plain title, each formatted with the star value.
            if (gradeChange!!.star >= 0) findViewById<TextView>(R.id.tv_grade_change).text = ScreenUtils2.getFormattedString(R.string.garvinia_rank_season_normal_up_title, gradeChange.star) else findViewById<TextView>(R.id.tv_grade_change).text = ScreenUtils2.getFormattedString(R.string.garvinia_rank_season_normal_title, gradeChange.star)
        } else if (rankSeasonType == 4) {
            // Type 4 uses score in the same way. Example: score -12 picks the plain peak title,
            // formatted with -12.
            if (gradeChange.score >= 0) findViewById<TextView>(R.id.tv_grade_change).text = ScreenUtils2.getFormattedString(R.string.garvinia_rank_season_peak_up_title, gradeChange.score) else findViewById<TextView>(R.id.tv_grade_change).text = ScreenUtils2.getFormattedString(R.string.garvinia_rank_season_peak_title, gradeChange.score)
        }
        // The star icon is shown for every non-null grade change, whatever the season type.
        findViewById<View>(R.id.iv_star).visibility = View.VISIBLE
        // The score sign picks the background: above 0 up, below 0 down, exactly 0 draw. This
        // holds for type 3 too, where the title was chosen from star.
        if (gradeChange!!.score > 0) {
            // The setting entry is used only when the map is non-null, not empty and has an entry
            // for this type whose URL is non-empty; a missing entry counts as empty.
            if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue() != null && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isEmpty() && !TextUtils.isEmpty(if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonUpResultBg else "")) {
                ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_bg),
                    if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonUpResultBg else null)
            } else {
                findViewById<HSImageView>(R.id.iv_bg).setImageResource(R.drawable.garvinia_pk_rank_season_up_result_bg)
            }
            // The animated background is loaded only on the up path and only when configured;
            // otherwise iv_anim_bg is left as it was, and the down and draw paths never touch it.
            if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue() != null && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isEmpty() && !TextUtils.isEmpty(if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonUpResultAnimBg else "")) {
                ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_anim_bg),
                    if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonUpResultAnimBg else null)
            }
        } else if (gradeChange.score < 0) {
            // Same lookup as the up path, but with the down background URL and drawable.
            if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue() != null && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isEmpty() && !TextUtils.isEmpty(if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonDownResultBg else "")) {
                ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_bg),

                    if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonDownResultBg else null)
            } else {
                findViewById<HSImageView>(R.id.iv_bg).setImageResource(R.drawable.garvinia_pk_rank_season_down_result_bg)
            }
        } else {
            // Draw path: score is exactly 0, and the draw background URL or drawable is used.
            if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue() != null && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isEmpty() && !TextUtils.isEmpty(if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonDrawResultBg else "")) {
                ImageLoader.showUrl(findViewById<HSImageView>(R.id.iv_bg),

                    if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong()) != null) LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().get(rankSeasonType.toLong())!!.pkRankSeasonDrawResultBg else null)
            } else {
                findViewById<HSImageView>(R.id.iv_bg).setImageResource(R.drawable.garvinia_pk_rank_season_draw_result_bg)
            }
        }
    }

}
