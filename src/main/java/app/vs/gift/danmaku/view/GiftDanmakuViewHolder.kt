/*
 * Binds one gift barrage item's views to a GiftInfo and the current BarrageSettings, then fills in
 * its gift icon asynchronously. The init block looks up every child view once. bind then sets
 * texts, visibility, sizes, alpha, margins, text color and background style on those views.
 * loadGiftImage later fetches the icon through the ImageLoader service and hands it to the
 * ViewBarrage. Each method first asks PatchProxy whether a patch held in changeQuickRedirect takes
 * over the call, and if so returns early with the patch's result where it has one.
 */
package app.vs.gift.danmaku.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.barrage.gift.GiftInfo
import app.common.util.ScreenUtils2
import app.common.util.setLayoutHeight
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutWidth
import app.core.ServiceLocator
import app.gift.base.bitmap.BitmapProcessor
import app.live.image.ImageLoader
import barrage.render.BarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.barrage.VSDanmakuTextView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vsdanmaku.style.BarrageSettings
import live.vsdanmaku.style.DanmakuBackground

/**
 * itemView must contain every id looked up in init, with the matching view types, or construction
 * fails with an exception.
 */
class GiftDanmakuViewHolder(val itemView: View, val config: BarrageItem.Config) {
    val contentLayout: View
    val giftIcon: ImageView
    val descriptionView: VSDanmakuTextView
    val comboCountView: VSDanmakuTextView
    val groupCountLayout: View
    val groupCountView: TextView
    val barrageLayout: View
    val comboPrefixView: VSDanmakuTextView
    val groupCountPrefixView: TextView

    /**
     * Returns at once and the icon arrives later through the loader callback, so callback runs
     * only after a successful load and processing, and never on failure.
     */
    fun loadGiftImage(giftDanmaku: GiftInfo, barrage: ViewBarrage, callback: (()->Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(giftDanmaku, barrage,callback), this, changeQuickRedirect, false, 50293).isSupported) {
            return
        }
        ServiceLocator.getService(ImageLoader::class.java)
            .loadLegacyImage(giftDanmaku.icon, object : ImageLoader.LoadCallback{
                override fun onSuccess(bitmap: Bitmap?) {
                    if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 50290).isSupported) {
                        return
                    }
                    // A missing or recycled bitmap is dropped without touching the view, so the
                    // previous icon stays.
                    if (bitmap == null || bitmap.isRecycled) {
                        return
                    }
                    // The processed copy goes on screen rather than the loaded bitmap, and a null
                    // or recycled result ends the load the same way.
                    val bitmap2: Bitmap? = BitmapProcessor.process(bitmap)
                    if (bitmap2 == null || bitmap2.isRecycled) {
                        return
                    }
                    giftIcon.setImageBitmap(bitmap2)
                    // reload and lockBitmap run only after the new bitmap is on giftIcon, and
                    // callback runs last, so it sees both steps done.
                    barrage.reload()
                    barrage.lockBitmap()
                    callback?.invoke()
                }

                override fun onFailure(error: ImageLoader.LoadResult?) {
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun bind(giftDanmaku: GiftInfo, danmakuSettingConfig: BarrageSettings): GiftDanmakuViewHolder {
        val result = PatchProxy.proxy(
            arrayOf(giftDanmaku, danmakuSettingConfig),
            this,
            changeQuickRedirect,
            false,
            50295
        )
        if (result.isSupported) {
            return result.result as GiftDanmakuViewHolder
        }
        descriptionView.setText(giftDanmaku.giftDescription)
        // The combo gets a trailing space, for example combo 5 shows "5 ".
        comboCountView.setText(giftDanmaku.combo.toString() + " ")
        // A slot of 1 or less hides the group-count row (8 is View.GONE). Larger values show it (0
        // is View.VISIBLE) with the number, for example slot 10 shows "10".
        if (giftDanmaku.slot <= 1) {
            UIUtils.setViewVisibility(groupCountLayout, 8)
        } else {
            UIUtils.setViewVisibility(groupCountLayout, 0)
            groupCountView.setText(giftDanmaku.slot.toString())
        }
        // margin is read as a percentage, so 80 gives alpha 0.8f, and the same value is applied to
        // giftIcon and groupCountLayout below.
        contentLayout.alpha = danmakuSettingConfig.margin / 100.0f

        groupCountLayout.setLayoutHeight(danmakuSettingConfig.sizes.groupCountHeight)
        giftIcon.setLayoutHeight(danmakuSettingConfig.sizes.iconSize)
        giftIcon.setLayoutWidth(danmakuSettingConfig.sizes.iconSize)
        // The left padding is iconSize, the same value used for the icon's width and height just
        // above.
        contentLayout.setPadding(danmakuSettingConfig.sizes.iconSize, -3, -3, -3)
        giftIcon.alpha = danmakuSettingConfig.margin / 100.0f
        groupCountLayout.alpha = danmakuSettingConfig.margin / 100.0f
        contentLayout.setLayoutHeight(danmakuSettingConfig.sizes.contentHeight)
        // Sizes are applied as raw pixels, so the values in settings must already be in pixels,
        // and both group-count views share groupCountTextSize.
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.sizes.descriptionTextSize.toFloat())
        comboPrefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.sizes.comboPrefixTextSize.toFloat())
        comboCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.sizes.comboCountTextSize.toFloat())
        groupCountPrefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.sizes.groupCountTextSize.toFloat())
        groupCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.sizes.groupCountTextSize.toFloat())


        // Maps the font setting's enum position to the group-count row's left margin: position 1
        // gives 15dp, 2 gives 12dp, and 3 or any other position, including 0, gives 9dp.
        val marginLeft = when (danmakuSettingConfig.barrageFont.ordinal) {
            1 -> ScreenUtils2.dpToPxInt(15f)
            2 -> ScreenUtils2.dpToPxInt(12f)
            3 -> ScreenUtils2.dpToPxInt(9f)
            else -> ScreenUtils2.dpToPxInt(9f)
        }
        groupCountLayout.setLayoutMarginLeft(marginLeft)
        // Only the description, combo count and combo prefix take the level color, while the
        // group-count views keep their own.
        val textColor = getTextColor(giftDanmaku)
        descriptionView.setTextColor(textColor)
        comboCountView.setTextColor(textColor)
        comboPrefixView.setTextColor(textColor)
        // The style depends on both the gift and the settings, and applyStyle uses its corner
        // radius for the stroke and for all three shadow values.
        val barrageStyle: DanmakuBackground = DanmakuBackground.getStyle(
            giftDanmaku,
            danmakuSettingConfig
        )
        // The lambda checks PatchProxy on every call, so a patch can skip styling one view at a
        // time.
        val applyStyle =  { view: VSDanmakuTextView ->
            if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 50291)
                    .isSupported
            ) {
                view.updateStroke(
                    barrageStyle.cornerRadius,
                    barrageStyle.backgroundColor
                )
                view.setShadowLayer(
                    barrageStyle.cornerRadius.toFloat(),
                    barrageStyle.cornerRadius.toFloat(),
                    barrageStyle.cornerRadius.toFloat(),
                    barrageStyle.strokeColor
                )
            }
        }
        applyStyle.invoke(descriptionView)
        applyStyle.invoke(comboCountView)
        applyStyle.invoke(comboPrefixView)
        return this
    }

    /**
     * Picks a color by level band, checked from highest down with strict greater-than: 800 passes
     * 700 but not 6000 and gets the third color, while exactly 200 or below gets the last color.
     */
    private fun getTextColor(giftDanmaku: GiftInfo): Int {
        val changeQuickRedirect2= changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf(giftDanmaku),
            this,
            changeQuickRedirect2,
            false,
            50292
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val level = giftDanmaku.level
        if (level > 10000) {
            return Color.parseColor("#ED395B")
        }
        if (level > 6000) {
            return Color.parseColor("#F340AC")
        }
        if (level > 700) {
            return Color.parseColor("#FF9800")
        }
        return if (level > 200) Color.parseColor("#FF80C5") else Color.parseColor("#7381FF")
    }

    /**
     * Runs after the property declarations, so every view field is set before any method can be
     * called, and a missing id makes the cast or non-null assignment throw.
     */
    init {
        contentLayout = itemView.findViewById<View>(R.id.gift_content_layout)
        giftIcon = itemView.findViewById<View>(R.id.iv_gift_icon) as ImageView
        descriptionView = itemView.findViewById<View>(R.id.tv_gift_description) as VSDanmakuTextView
        comboCountView = itemView.findViewById<View>(R.id.tv_gift_combo_count) as VSDanmakuTextView
        groupCountLayout = itemView.findViewById<View>(R.id.gift_group_count_layout)
        groupCountView = itemView.findViewById<View>(R.id.tv_gift_group_count) as TextView
        barrageLayout = itemView.findViewById<View>(R.id.gift_barrage_layout)
        comboPrefixView = itemView.findViewById<View>(R.id.tv_gift_combo_prefix) as VSDanmakuTextView
        groupCountPrefixView = itemView.findViewById<View>(R.id.tv_gift_group_count_prefix) as TextView
    }
    companion object{
        /**
         * A single static hook passed to every PatchProxy.proxy call in this class, so one value
         * governs all instances.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
