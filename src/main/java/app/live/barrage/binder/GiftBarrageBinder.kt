package app.live.barrage.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.barrage.gift.GiftInfo
import app.core.ServiceLocator
import app.danmaku.data.BarrageDataContext
import app.danmaku.ui.item.GiftImageCallback
import app.danmaku.ui.item.GiftViews
import app.live.image.ImageLoader
import barrage.render.BarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

/**
 * Builds the gift barrage (a GiftInfo): the gift's icon and description with its combo count, and
 * the group count when more than one was sent. The icon arrives later and reloads the item
 * (GiftImageCallback). The dispatcher's giftBinder; the landscape widget's VIP danmaku.
 */
internal class GiftBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<GiftInfo>() {

    fun buildItem(input: GiftInfo): BarrageItem? {
        val style = widgetContext.giftDanmakuSettingConfig.value
        val config = if (style != null) createStyle(style.alpha) else getDefaultStyle2()
        val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_barrage_gift, null)
        val giftViews = GiftViews(itemView, config)
        giftViews.description.text = input.giftDescription
        giftViews.comboCount.text = input.combo.toString()
        if (input.giftCount > 1) {
            giftViews.groupCount.text = input.giftCount.toString()
            giftViews.groupCountLayout.visibility = View.VISIBLE
        } else {
            giftViews.groupCountLayout.visibility = View.GONE
        }
        val barrage = ViewBarrage(itemView, config)
        input.icon?.let {
            ServiceLocator.getService(ImageLoader::class.java)
                .loadLegacyImage(it, GiftImageCallback(giftViews, barrage, null))
        }
        return barrage
    }
}
