/*
 * Renders the title bar shown while two rooms are linked for a PK: a background image, an icon, a
 * title text, a time text, an arrow and two score blocks. initView must run first, because it
 * inflates the children that every other method reaches through the synthetic view references, and
 * it sets their base fonts. Callers then switch states with showLinkingState, showPkPeriod,
 * showPunishState or setOperationalPlayState, and push time and scores through updateTimeView,
 * showCountdown, setScores and setScoreVisibility. Each of the four state methods re-applies the
 * background through setTitleBackground. They read per-skin overrides from the
 * LIVE_PK_SKIN_PACKAGE setting, keyed by skinId, and read title text, icon and link scheme from
 * the shared LinkCrossRoomDataHolder instance.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils.setViewVisibility
import kotlinx.android.synthetic.main.ttlive_view_pk_title.view.*
import app.common.image.ImageLoader
import app.statusbar.ValueParser
import app.ui.util.TimeFormatter
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import app.live.interact.linkdistribute.DefaultSpanProvider
import app.live.interact.linkdistribute.AssetFontSpanProvider
import app.common.util.ScreenUtils2
import app.common.util.setLayoutWidth
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.room3.LiveServiceProvider
import app.common.helper.OutlineHelper

/**
 * Only the (Context, AttributeSet) constructor is declared, so the view can be created by XML
 * inflation but not from code with a context alone.
 */
class PkTitleLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    var mIsAnchor = false
    /**
     * Holds title_background's layout width as it was before the first skin resized it. It stays
     * null until then, so the default branch restores a width only after a skin has changed it.
     */
    private var defaultTitleWidth: Int? = null

    fun initView(isAnchor : Boolean) {
        this.mIsAnchor = isAnchor
        // Inflates with attachToRoot set to true, so the children become direct children of this
        // layout and the synthetic references resolve only from here on.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_title, this, true)
        setOrientation(HORIZONTAL)
        initTypeface()
    }

    private fun setTitleBackground(skinId: Long) {
        // The skin branch needs three things: skinId must be non-zero, the skin package map must
        // be non-empty, and that skin must have a title bar background URL. A skinId missing from
        // the map makes the null-aware call yield null, which falls through to the default branch.
        if (skinId != 0L && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isNullOrEmpty() && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarBg.isNullOrEmpty()) {
            val width = LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarWidth
            // pkTitleBarWidth is parsed with 0 passed as the fallback, and the result is treated
            // as dp, so a value of 180 becomes dpToPxInt(180f) pixels.
            val widthInt = ValueParser.parseInt(width, 0)
            // Captures the original width only once. A second skin therefore cannot overwrite it
            // with an already skinned width.
            if (defaultTitleWidth == null) defaultTitleWidth = title_background.layoutParams.width
            title_background.setLayoutWidth(ScreenUtils2.dpToPxInt(widthInt.toFloat()))
            // Skinned bars get 20 dp of horizontal padding, compared with 12 dp in the default
            // branch.
            title_content.setPadding(ScreenUtils2.dpToPxInt(20F), 0, ScreenUtils2.dpToPxInt(20F), 0)
            ImageLoader.loadUrl(title_background, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarBg)
            setViewVisibility(title_background, View.VISIBLE)
            title_background.alpha = 1f
        } else {
            title_content.setPadding(ScreenUtils2.dpToPxInt(12F), 0, ScreenUtils2.dpToPxInt(12F), 0)
            // Undoes a previous skin resize. If no skin was ever applied, the layout's own width
            // is left untouched.
            defaultTitleWidth?.let { title_background.setLayoutWidth(it) }
            // Picks the bo3 title drawable whenever the holder reports a PK that is not a normal
            // one.
            val background = if (!LinkCrossRoomDataHolder.getInstance().isNormalPk()) {
                R.drawable.garvinia_bg_pk_bo3_new_title
            } else {
                R.drawable.garvinia_bg_pk_new_title
            }
            title_background.setImageResource(background)
            setViewVisibility(title_background, View.VISIBLE)
            // The built-in drawable is drawn at half alpha, while a skin image is drawn fully
            // opaque.
            title_background.alpha = 0.5f
        }
    }

    private fun initTypeface() {
        tv_pk_title.typeface = Typeface.DEFAULT
        tv_pk_title.paint.isFakeBoldText = true
        tv_pk_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val defaultSpanProvider = DefaultSpanProvider()
        // Both span providers are handed to the title view, which applies them when setPkTitle is
        // called later.
        tv_pk_title.setStyles(defaultSpanProvider, AssetFontSpanProvider(context))
        tv_time.typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")

        iv_pk_icon.setActualImageResource(getPKIconRes())
    }

    /**
     * Serves as the initial icon, as the fallback passed with remote icon models, and as the last
     * choice in showPunishState.
     */
    private fun getPKIconRes() = R.drawable.garvinia_ic_pk_new

    /**
     * 连线中
     */
    fun showLinkingState() {
        // Passing 0L never satisfies the skin check, so the linking state always uses the built-in
        // drawable at half alpha.
        setTitleBackground(0L)

        setViewVisibility(iv_pk_icon, View.VISIBLE)
        setViewVisibility(tv_pk_title, View.VISIBLE)
        setViewVisibility(tv_time, View.GONE)
        setViewVisibility(iv_arrow, View.GONE)
        rl_title.isClickable = false

        iv_pk_icon.setImageResource(R.drawable.garvinia_ic_linking_hint)
        // Uses a fixed 24×14 dp size, the same size used when a remote icon reports a zero
        // dimension.
        iv_pk_icon.layoutParams.width = ScreenUtils2.dpToPxInt(24f)
        iv_pk_icon.layoutParams.height = ScreenUtils2.dpToPxInt(14f)

        tv_pk_title.setGradient(true)
        tv_pk_title.setPkTitle(ScreenUtils2.getString(R.string.garvinia_live_interact_in_progress))
        // 连线期间必须要不显示积分
        setScoreVisibility(false)
    }

    /**
     * 显示 PK 时间
     */
    fun showPkPeriod(endTime: Long, skinId: Long) {
        // Replaces any listener set by another state. The holder is read when the click happens,
        // so the logged params and the opened scheme reflect the holder at click time. This state
        // logs click_time "1", while the punish and operational states log "0".
        rl_title.setOnClickListener {
            val sb = HashMap<String, String>()
            val crossRoomParams = CrossRoomParams()
            // Link info is added to the cross-room params only when linkType is 0.
            if (LinkCrossRoomDataHolder.getInstance().linkType == 0) {
                crossRoomParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
            }
            OutlineHelper.putParams(sb, "game_name", "", "click_time", "1")
                .sendLog("livesdk_pk_time_click", sb, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            if (!LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.scheme.isNullOrEmpty()) {
                LiveServiceProvider.getLiveService()?.handleSchema(context, Uri.parse(LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo.scheme))
            }
        }
        setTitleBackground(skinId)

        // The icon starts hidden in this state and is shown again below only if the penalty info
        // has an icon with URLs.
        setViewVisibility(iv_pk_icon, View.GONE)
        setViewVisibility(tv_pk_title, View.VISIBLE)
        rl_title.isClickable = true

        tv_pk_title.setGradient(false)
        // Color.parseColor throws IllegalArgumentException on an unrecognized color string. The
        // exception is caught, so the title keeps its current color.
        if (skinId != 0L && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isNullOrEmpty() && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarTextColor.isNullOrEmpty()) {
            try {
                tv_pk_title.setTextColor(Color.parseColor(LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarTextColor))
            } catch (e: Exception) {
            }
        }

        if (!LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon?.getUrls().isNullOrEmpty()) {
            setViewVisibility(iv_pk_icon, View.VISIBLE)
            ImageLoader.showModelHSFixed(iv_pk_icon, LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon, getPKIconRes())

            // A zero width or height falls back to 24×14 dp. Otherwise the model's sizes are used
            // as dp, so width 30 and height 16 give dpToPxInt(30f) by dpToPxInt(16f).
            if (LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon?.width == 0 || LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon?.height == 0) {
                iv_pk_icon.layoutParams.width = ScreenUtils2.dpToPxInt(24f)
                iv_pk_icon.layoutParams.height = ScreenUtils2.dpToPxInt(14f)
            } else {
                iv_pk_icon.layoutParams.width = ScreenUtils2.dpToPxInt((LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon?.width ?: 0).toFloat())
                iv_pk_icon.layoutParams.height = ScreenUtils2.dpToPxInt((LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.newIcon?.height ?: 0).toFloat())
            }

        }

        // Only a null penaltyTitleInfo or a null content falls back to the built-in penalty
        // string. An empty content string is shown as it is.
        tv_pk_title.setPkTitle(LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.content ?: ScreenUtils2.getString(R.string.garvinia_live_interact_penalty_title))

        // The arrow appears exactly when a click would open a scheme.
        if (LinkCrossRoomDataHolder.getInstance().penaltyTitleInfo?.scheme.isNullOrEmpty()) {
            setViewVisibility(iv_arrow, View.GONE)
        } else {
            setViewVisibility(iv_arrow, View.VISIBLE)
        }

        updateTimeView(endTime, skinId)
    }

    /**
     * 惩罚时间
     */
    fun showPunishState(endTime: Long, skinId: Long) {
        rl_title.setOnClickListener {
            val sb = HashMap<String, String>()
            val crossRoomParams = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().linkType == 0) {
                crossRoomParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
            }
            OutlineHelper.putParams(sb, "game_name", "", "click_time", "0")
                .sendLog("livesdk_pk_time_click", sb, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            if (!LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.scheme.isNullOrEmpty()) {
                LiveServiceProvider.getLiveService()?.handleSchema(context, Uri.parse(LinkCrossRoomDataHolder.getInstance().pkTitleInfo.scheme))
            }
        }
        setTitleBackground(skinId)

        // The title starts hidden here and is shown only when pkTitleInfo has non-empty content.
        setViewVisibility(iv_pk_icon, View.VISIBLE)
        setViewVisibility(tv_pk_title, View.GONE)
        rl_title.isClickable = true

        // The icon is chosen in priority order: first the remote pkTitleInfo icon, then the skin's
        // pkLogo, then the built-in icon.
        if (!LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon?.getUrls().isNullOrEmpty()) {
            ImageLoader.showModelHSFixed(iv_pk_icon, LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon, getPKIconRes())
            if (LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon?.width == 0 || LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon?.height == 0) {
                iv_pk_icon.layoutParams.width = ScreenUtils2.dpToPxInt(24f)
                iv_pk_icon.layoutParams.height = ScreenUtils2.dpToPxInt(14f)
            } else {
                iv_pk_icon.layoutParams.width = ScreenUtils2.dpToPxInt((LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon?.width ?: 0).toFloat())
                iv_pk_icon.layoutParams.height = ScreenUtils2.dpToPxInt((LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.newIcon?.height ?: 0).toFloat())
            }
        } else {
            if (skinId != 0L && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isNullOrEmpty() && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkLogo.isNullOrEmpty()) {
                ImageLoader.loadUrl(iv_pk_icon, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkLogo)
            } else {
                iv_pk_icon.setImageResource(getPKIconRes())
            }
        }

        // When content is empty, the title stays GONE and keeps whatever text it held before.
        if (!LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.content.isNullOrEmpty()) {
            setViewVisibility(tv_pk_title, View.VISIBLE)
            tv_pk_title.setPkTitle(LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.content)
        }

        if (LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.scheme.isNullOrEmpty()) {
            setViewVisibility(iv_arrow, View.GONE)
        } else {
            setViewVisibility(iv_arrow, View.VISIBLE)
        }

        updateTimeView(endTime, skinId)
    }


    /**
     * 显示倒计时时间
     */
    fun showCountdown(countdown: Long) {
        // Unlike showPunishState, this shows the title even when pkTitleInfo content is null or
        // empty.
        setViewVisibility(tv_time, View.VISIBLE)
        setViewVisibility(tv_pk_title, View.VISIBLE)
        tv_pk_title.setGradient(false)
        tv_pk_title.setPkTitle(LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.content)
        tv_time.text = TimeFormatter.format(countdown)
    }

    fun setScores(myPoint: Long, otherPoint: Long) {
        // Scores are written as plain decimal text, so 1200 becomes "1200".
        tv_left_score.text = myPoint.toString()
        tv_right_score.text = otherPoint.toString()
    }

    fun setScoreVisibility(visibility: Boolean) {
        // Fonts change only when the scores are shown. This replaces the default typeface that
        // initTypeface gave tv_pk_title, and hiding the scores does not restore it.
        if (visibility) {
            tv_pk_title.typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
            tv_time.typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
            tv_left_score.typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
            tv_right_score.typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
        }
        ll_left_score.visibility = if (visibility) View.VISIBLE else View.GONE
        ll_right_score.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The skin text color is re-applied on every call. A tick can therefore refresh the time
     * without re-running the state setup.
     */
    fun updateTimeView(endTime: Long, skinId: Long) {
        setViewVisibility(tv_time, View.VISIBLE)
        if (skinId != 0L && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue().isNullOrEmpty() && !LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarTextColor.isNullOrEmpty()) {
            try {
                tv_time.setTextColor(Color.parseColor(LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()[skinId]?.pkTitleBarTextColor))
            } catch (e: Exception) {
            }
        }
        // endTime goes straight to TimeFormatter.format. Whether it means a remaining duration or
        // an instant depends on the caller and that formatter.
        tv_time.text = TimeFormatter.format(endTime)
    }

    fun setOperationalPlayState(countdown: Long) {
        rl_title.setOnClickListener {
            val sb = HashMap<String, String>()
            val crossRoomParams = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().linkType == 0) {
                crossRoomParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
            }
            // This state logs game_name "best_three", while the other two states log an empty game
            // name.
            OutlineHelper.putParams(sb, "game_name", "best_three", "click_time", "0")
                .sendLog("livesdk_pk_time_click", sb, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            if (!LinkCrossRoomDataHolder.getInstance().pkTitleInfo?.scheme.isNullOrEmpty()) {
                LiveServiceProvider.getLiveService()?.handleSchema(context, Uri.parse(LinkCrossRoomDataHolder.getInstance().pkTitleInfo.scheme))
            }
        }
        // With skinId 0 the default branch runs, so the drawable depends only on isNormalPk.
        setTitleBackground(0L)
        setViewVisibility(iv_pk_icon, View.GONE)
        setViewVisibility(tv_pk_title, View.GONE)
        // The arrow is shown here whether or not pkTitleInfo has a scheme.
        setViewVisibility(iv_arrow, View.VISIBLE)
        rl_title.isClickable = true

        // showCountdown makes tv_pk_title visible again right after the line above hid it, so the
        // title ends up visible with pkTitleInfo content.
        showCountdown(countdown)
    }
}
