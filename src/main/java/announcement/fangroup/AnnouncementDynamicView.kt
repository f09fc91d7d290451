/*
 * Shows an anchor's announcement card as a vertical LinearLayout: either a fixed prompt with a
 * clickable edit label, or the announcement itself with its audit state or subscriber avatars.
 * Colors and drawables come from a lazily built ThemeInfo, using the dark defaults unless
 * lightTheme picks the light set. updateAnnouncement may run repeatedly on the same view, so each
 * branch sets the visibility of every view it uses. The edit view and AnnouncementEditSpan both
 * lead to openAnnouncementSettings, whose AnnouncementSwitchListener calls
 * announcementSwitchChangeAction back when the switch changes.
 */
package announcement.fangroup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.DisplayUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.bytedance.common.utility.collection.CollectionUtils
import kotlinx.android.synthetic.main.ttlive_view_anchor_announcement_dynamic.view.*

class AnnouncementDynamicView(
    ctx: Context,
    val lightTheme : Boolean,
    val anchorId:String,
    val announcementSwitchChangeAction: () -> Unit,
) :  LinearLayout(ctx){
    // Built on first read, which happens in init. The light branch gives every field an explicit
    // value, while the other branch relies wholly on ThemeInfo's default parameters.
    // AnnouncementEditSpan reads linkColor from here while drawing.
    internal val themeInfo by lazy {
        if (lightTheme){
            ThemeInfo(
                textPrimaryColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                textTertiaryColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextTertiary),
                avatarPlaceholderColor = ResUtil.getColor(R.color.garvinia_hs_s20),
                cardBackground = ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_card),
                moreAvatarBackground = ResUtil.getColor(R.color.garvinia_douyin_light_TextTertiary),
                moreAvatarTint = R.drawable.garvinia_dynamic_ic_more_light,
                editColor = ResUtil.getColor(R.color.garvinia_douyin_light_Link),
                contentColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextQuaternary2),
                editContentColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextSecondary),
                auditingTextColor = Color.parseColor("#84858B"),
                auditingBackground = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_auditing),
                auditFailedTextColor = ResUtil.getColor(R.color.garvinia_douyin_dark_ConstTextInverse),
                auditFailedBackground = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_audit_failed),
                linkColor = ResUtil.getColor(R.color.garvinia_douyin_light_Link),
                subscribeNumberColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextTertiary)
            )
        }else{
            ThemeInfo()
        }
    }
    // The layout is inflated into this view, so the synthetic view properties used below resolve
    // only after this inflate call. The colors set here are the starting state, and
    // updateAnnouncement overrides some of them later.
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_anchor_announcement_dynamic, this)
        val lps = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        layoutParams = lps
        orientation = VERTICAL

        mTvAnnouncementCardAnchorContent.setTextColor(themeInfo.editContentColor)
        mIvAnnouncementCardAnchorEdit.setTextColor(themeInfo.editColor)
        mTvAnnouncementCardAnchorSubscribeNumber.setTextColor(themeInfo.subscribeNumberColor)
    }
    // Holds every themed color and drawable, and each default reads the dark resource set, so
    // ThemeInfo() alone yields the dark theme. moreAvatarTint is a drawable resource id, not a
    // color; it is handed to ImageLoader.showResourceHS for the trailing icon.
    class ThemeInfo (
        @ColorInt val textPrimaryColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        @ColorInt val textTertiaryColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
        @ColorInt val avatarPlaceholderColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_BGPrimary2),
        val cardBackground: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_card),
        @ColorInt val moreAvatarBackground: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
        @DrawableRes val moreAvatarTint: Int = R.drawable.garvinia_dynamic_ic_more,
        @ColorInt val editColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_Link),
        @ColorInt val contentColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextQuaternary2),
        @ColorInt val editContentColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextSecondary),
        @ColorInt val auditingTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
        val auditingBackground: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_auditing),
        @ColorInt val auditFailedTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_ConstTextInverse),
        val auditFailedBackground: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_audit_failed),
        @ColorInt val linkColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_Link),
        @ColorInt val subscribeNumberColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary)
    )

    // Opens the SDK's announcement setting dialog with a new AnnouncementSwitchListener bound to
    // this view, so a switch toggle in the dialog reaches announcementSwitchChangeAction. Called
    // from the edit view's click listener and from AnnouncementEditSpan.
    internal fun openAnnouncementSettings() {
        GarviNiaSDKContext.getLiveService().announcementService().openAnnouncementSettingDialog(
            context,
            true,
            false,
            "live_event",
            "livestory",
            AnnouncementSwitchListener(this)
        )
    }

    // Chooses the prompt branch or the announcement branch. Within the announcement branch,
    // auditStatus 1 or 2 shows a status label in place of the subscriber row, and any other value
    // shows the subscriber count and avatars.
    fun updateAnnouncement(data: AnnouncementDynamicInfo?) {
        // Falls back to the prompt in any of these cases: no data, both content and
        // scheduledTimeText empty (one empty alone is not enough), switchStatus off, or expired()
        // yielding true.
        if (data == null || (data.content.isEmpty() && data.scheduledTimeText.isEmpty()) ||  !data.switchStatus ||data.expired()== true) {
            mTvAnnouncementCardAnchorAuditStatus.setVisibilityGone()
            mIvAnnouncementCardAnchorEdit.setVisibilityGone()
            mTvAnnouncementCardAnchorSubscribeNumber.setVisibilityGone()
            mLLAnnouncementCardAnchorSubscribe.setVisibilityGone()
            val announcement =
                "更新公告可以帮助粉丝更好地了解你的直播内容和开播时间，带来更多观看量"
            val announcementBuilder = SpannableStringBuilder(announcement)
            with(announcementBuilder) {
                // startIndex is the prompt's length before the append, so the span covers exactly
                // the four appended characters: the leading space plus the three-character edit
                // label. With SPAN_EXCLUSIVE_INCLUSIVE, text appended later would join the span.
                val startIndex = length
                append(" 去编辑")
                setSpan(
                    AnnouncementEditSpan(this@AnnouncementDynamicView),
                    startIndex,
                    startIndex + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // LinkMovementMethod routes touches on the TextView to AnnouncementEditSpan.onClick;
            // without it the label would draw but not respond.
            mTvAnnouncementCardAnchorContent.movementMethod =LinkMovementMethod.getInstance()
            mTvAnnouncementCardAnchorContent.text =announcementBuilder
        }else{
            mTvAnnouncementCardAnchorAuditStatus.setVisibilityVisible()
            mIvAnnouncementCardAnchorEdit.setVisibilityVisible()
            mTvAnnouncementCardAnchorSubscribeNumber.setVisibilityVisible()
            // auditStatus 1: under review, 2: rejected
            if (data.auditStatus == 1 || data.auditStatus == 2) {
                mLLAnnouncementCardAnchorSubscribe.setVisibilityGone()
                mTvAnnouncementCardAnchorSubscribeNumber.setVisibilityGone()
                mTvAnnouncementCardAnchorSubscribeNumber.setVisibilityGone()
                mTvAnnouncementCardAnchorContent.text =
                    "直播公告：${data.scheduledTimeText}\n" +
                            "${data.content}"
                mTvAnnouncementCardAnchorAuditStatus.setVisibilityVisible()
                // Only status 1 also resets the edit view's color to editColor; status 2 leaves
                // that color as it was.
                if (data.auditStatus == 1) {
                    mTvAnnouncementCardAnchorAuditStatus.text = "审核中"
                    mTvAnnouncementCardAnchorAuditStatus.setTextColor(themeInfo.auditingTextColor)
                    mIvAnnouncementCardAnchorEdit.setTextColor(themeInfo.editColor)
                    mTvAnnouncementCardAnchorAuditStatus.background = themeInfo.auditingBackground
                }
                if (data.auditStatus == 2) {
                    mTvAnnouncementCardAnchorAuditStatus.text = "未通过审核，请重新填写"
                    mTvAnnouncementCardAnchorAuditStatus.setTextColor(themeInfo.auditFailedTextColor)
                    mTvAnnouncementCardAnchorAuditStatus.background = themeInfo.auditFailedBackground
                }
            } else {
                mTvAnnouncementCardAnchorAuditStatus.setVisibilityGone()
                // Example: scheduledTimeText "20:00" and content "Q&A" give the fixed prefix and
                // "20:00", then a newline, then "Q&A". An empty scheduledTimeText leaves the
                // prefix alone on the first line.
                mTvAnnouncementCardAnchorContent.text =
                    "直播公告：${data.scheduledTimeText}\n" +
                            "${data.content}"
                // Shows the count followed by a fixed suffix, e.g. 12 gives "12" plus the suffix.
                // This count is independent of how many avatars get drawn.
                mTvAnnouncementCardAnchorSubscribeNumber.text =
                    "${data.subscribeCount}人想看"

                mLLAnnouncementCardAnchorSubscribe.setVisibilityVisible()

                // An empty subscribeList hides the avatar strip. The more icon is added only in
                // the other branch, so it is not drawn here even when subscribeCount exceeds 3.
                if (CollectionUtils.isEmpty(data.subscribeList)) {
                    mLLAnnouncementCardAnchorSubscribeList.visibility = GONE
                } else {
                    mLLAnnouncementCardAnchorSubscribeList.removeAllViews()
                    mLLAnnouncementCardAnchorSubscribeList.visibility = VISIBLE
                    // Draws at most the first three avatars as 24dp icons. Each one after the
                    // first gets a -8dp start margin, so it overlaps its neighbour and advances
                    // only 16dp: three avatars span 24 + 16 + 16 = 56dp.
                    data.subscribeList.take(3).forEachIndexed { index, model ->
                        val headerIcon = HSImageView(context)
                        val paramsIcon = LinearLayout.LayoutParams(
                            ResUtil.dpToPxInt(24f),
                            ResUtil.dpToPxInt(24f),
                        )
                        if (index > 0) {
                            paramsIcon.setMargins(
                                -ResUtil.dpToPxInt(8f), 0, 0, 0
                            )
                        }

                        ImageLoader.loadImage(
                            headerIcon,
                            model,
                            R.drawable.garvinia_img_avatar_empty
                            ,
                            themeInfo.avatarPlaceholderColor,

                            DisplayUtils.dpToPx(context, 2f), null
                        )
                        mLLAnnouncementCardAnchorSubscribeList.addView(
                            headerIcon,
                            paramsIcon,
                        )
                    }
                    // Keys on subscribeCount, not on the list size. With 5 subscribers and a
                    // 3-item list, three avatars plus this icon are drawn, spanning 72dp with the
                    // same -8dp overlap.
                    if (data.subscribeCount > 3) {
                        val headerIcon = HSImageView(context)
                        val paramsIcon = LinearLayout.LayoutParams(
                            ResUtil.dpToPxInt(24f),
                            ResUtil.dpToPxInt(24f),
                        ).apply {
                            setMargins(-ResUtil.dpToPxInt(8f), 0, 0, 0)
                        }

                        ImageLoader.showResourceHS(
                            headerIcon,
                            themeInfo.moreAvatarTint
                        )
                        mLLAnnouncementCardAnchorSubscribeList.addView(headerIcon, paramsIcon)
                    }
                }
            }
            // The listener is attached only in this branch. In the prompt branch the edit view is
            // hidden, and the span opens the settings instead.
            mIvAnnouncementCardAnchorEdit.setOnClickListener {
                openAnnouncementSettings()
            }
        }
    }

}
