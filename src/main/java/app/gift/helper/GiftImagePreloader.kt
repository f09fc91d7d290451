/*
 * Warms Fresco's bitmap memory cache with gift icons so that the gift panel can draw them without
 * waiting. Both batch entry points check a config switch first and then feed each GiftInfo to
 * preloadGift. preloadGift asks preloadImage for the main icon and, behind a second switch, for
 * the left label icon. preloadImage builds a request sized from dimension resources and prefetches
 * it only when it is not already in the bitmap cache.
 */
package app.gift.helper

import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.gift.message2.GiftInfo
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * 礼物图片预加载工具类
 *
 * 用于预加载礼物图标，优化礼物面板首帧显示性能。
 */
object GiftImagePreloader {
    
    /**
     * 预加载礼物列表中的图片
     *
     * @param giftList 礼物信息列表
     */
    fun preloadGifts(giftList: List<GiftInfo>) {
        // When the switch is off, the method returns before any request is built for the list.
        val preload = LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH.value
        if (!preload) return
        giftList.forEach { gift ->
            preloadGift(gift)
        }
    }
    
    /**
     * 预加载礼物面板各页中所有礼物的图片
     */
    fun preloadAllGifts() {
        val preload = LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH.value
        if (!preload) return
        // Items come in pages; an item whose data is null or is not a GiftInfo is skipped.
        getGiftPageGroups().forEach { pages->
            pages.forEach { gift ->
                gift.data?.run {
                   if (this is GiftInfo)preloadGift(this)
                }
            }
        }
        
    }
    
    /**
     * 预加载单个礼物的图片
     *
     * @param gift 礼物信息
     */
    fun preloadGift(gift: GiftInfo) {
        // 预拉取左标签(如果有)
        if (LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.value == true) {
            // Arguments go in height-then-width order to match preloadImage; the label uses
            // separate height and width dimensions.
            preloadImage(
                gift.giftLabelIcon,
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_left_logo_height),
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_left_logo_width)
            )
        }
        // The main icon is square, so one dimension serves as both height and width.
        preloadImage(
            gift.giftImage,
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size),
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size)
        )
    }
    
    /**
     * 使用 Fresco 预加载图片（已在内存缓存中则跳过）
     *
     * @param imageModel 图片模型
     * @param height 目标高度
     * @param width 目标宽度
     */
    fun preloadImage(imageModel: ImageModel?, height: Int, width: Int) {
        if (imageModel != null) {
            // ResizeOptions takes the width first, so the height and width parameters are put back
            // into that order here.
            val request = ImageLoader.buildRequests(
                imageModel,
                ResizeOptions(width, height),
                null,
            )

            val imagePipeline = Fresco.getImagePipeline()
            var inMemoryCache: Boolean

            // Only the first request is checked and prefetched; a null first entry counts as not
            // cached.
            if (request[0] != null) {
                inMemoryCache = imagePipeline.isInBitmapMemoryCache(request[0])
            } else {
                inMemoryCache = false
            }

            // Cached bitmaps are left alone, so repeated preloads of the same gift cost only a
            // cache lookup.
            if (!inMemoryCache) {
                imagePipeline.prefetchToBitmapCache(request[0], null)
            }

        }

    }
    
}
