/*
 * Replaces global beauty entries with region-specific beauty items downloaded from the beauty
 * channel. refresh requests the channel, and its callback hands the effects to parseResponse.
 * parseResponse keeps only the categories that pass the type and A/B group checks and turns each
 * child into a Sticker through parseSticker. parseSticker reads the item's JSON extra, adds the
 * item to the shared stickers list and starts its download. filterByCategory and getCategoryName
 * read that list, so they only reflect results once a refresh has completed.
 */
package app.live.areafilter

import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.collection.CollectionUtils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import app.logging.LogUtils
import app.net.generic.EffectError
import app.loadstats.StickerBeanFactory
import app.live.recharge2.Sticker
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectChannelCallback
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager
import commerce.filter.callback.EffectRequestCallback
import commerce.filter.callback.FilterDataSource
import live.base.robust.JsonUtils
import live.beauty.repel.EffectTag
import live.beauty.repel.TreeNode
import live.util2.LiveUtils

/**
 * The scene type selects the effect manager and the filter manager used both for channel requests
 * and for downloads.
 */
class AreaSmallBeautyHelper(private val type: EffectFilterManager.EffectSceneType) :
        FilterDataSource {

    override fun getCategoryName(): String {
        // Returns the filePath of the first sticker with that exact name, or an empty string when
        // there is no such sticker or its filePath is null.
        return stickers.find { it.name == "美白" }?.run { filePath } ?: ""
    }

    /**
     * Cleared at the start of each parseResponse and filled only by parseSticker, one entry for
     * each item whose extra parsed through to its params.
     */
    private val stickers = ArrayList<Sticker>()

    override fun getFilterList(): List<Sticker> {
        // Returns the live list rather than a copy, so a later refresh changes what callers
        // already hold.
        return stickers
    }

    /**
     * For each sticker, the first AREA_BEAUTY node whose effectId equals the sticker's filePath is
     * swapped for a rebuilt node; nodes that are not matched pass through unchanged.
     */
    override fun filterByCategory(oldList: List<TreeNode>): List<TreeNode> {
        LogUtils.debug(
                "COMMODITY_NO_FILTER",
                "start to replace beauty resources"
        )

        // shallow copy of the original list
        val finalList = ArrayList<TreeNode>()
        // Lookups run against oldList while edits go to this copy, so the caller's list is never
        // modified.
        finalList.addAll(oldList)

        // replace the global beauty resources according to corresponding area beauty
        stickers.forEach { beauty ->
            oldList.firstOrNull { node ->
                node.type == EffectConstants.AREA_BEAUTY && node.effectId == beauty.filePath
            }?.let { originalBeauty ->
                // remove original beauty node and add a new beauty node with data from area beauty
                finalList.remove(originalBeauty)
                // Names and hints come from the area sticker, while filePath and localPath stay
                // those of the global node.
                val newBeauty = TreeNode(originalBeauty.type, beauty.effectName, beauty.hint,
                    beauty.fallbackName, originalBeauty.filePath, originalBeauty.localPath)
                newBeauty.isDefault = originalBeauty.isDefault

                newBeauty.children.addAll(originalBeauty.children)

                // keep only the tags that the area beauty has parameters for
                val needParamsList: List<EffectTag> = originalBeauty.tags
                // Example: with node tags [a, b, c] and sticker params whose paramTags are [b, c,
                // d], the new node keeps [b, c].
                val caredParamList = needParamsList.filter { tag ->
                    return@filter beauty.params.find {
                        it.paramTag == tag.paramTag
                    } != null
                }
                newBeauty.tags.addAll(caredParamList)
                LogUtils.debug(
                        "COMMODITY_NO_FILTER",
                        "beauty replaced: " +
                                "name: ${beauty.name}, global_effectId: ${originalBeauty.effectId}, " +
                                "area_effectId: ${beauty.effectName}, " +
                                "tagList: ${newBeauty.tags}"
                )
                // A removed node is appended rather than reinserted, so [A, B, C] with B matched
                // becomes [A, C, B'].
                finalList.add(newBeauty)
            }
        }
        return finalList
    }

    override fun refresh() {
        val effectManager = LiveUtils.createEffectManager(
            EffectCenter.instance,
            type
        )
        effectManager.requestChannel(EffectConstants.BEAUTY_CHANNEL,
            object : EffectChannelCallback {
                override fun onChannelLoaded(effectChannelResponse: EffectChannelResponse?) {
                    // parse response
                    if (effectChannelResponse == null ||
                        Lists.isEmpty(effectChannelResponse.allCategoryEffects)
                    ) {
                        // On a null or empty response the previous stickers are kept.
                        return
                    }
                    parseResponse(effectChannelResponse.allCategoryEffects)
                }

                override fun onChannelFailed() {
                    // log failed here
                    LogUtils.error("LiveAreaSmallBeautyHelper", "Area small item beauty load failed.")
                }
            })
    }

    private fun parseResponse(list : List<Effect>) {
        stickers.clear()
        for (effect in list) {
            // A category counts only when its effectType is 1 and it has children.
            val isLegalCategory = effect.effectType == 1 && !CollectionUtils.isEmpty(effect.childEffects)
            var isSmallABTestItem = false
            var isABGroup = false
            // If the extra is missing or malformed, both flags stay false and the category is
            // treated as a non-A/B item.
            try {
                val extraJson = effect.extra
                val extraObj = JsonParser().parse(extraJson).asJsonObject
                isSmallABTestItem = extraObj.has("ab_group")
                if (isSmallABTestItem) {
                    val currentABGroup = LiveEffectSettingKeys.LIVE_SMALL_BEAUTY_AB_GROUP.value
                    val itemABGroup = extraObj["ab_group"].asInt
                    isABGroup = itemABGroup == currentABGroup
                }
            } catch (cause: Throwable) {
                LogUtils.errorThrowable("LiveAreaSmallBeautyHelper", cause)
            }
            val cachedStickerList = ArrayList<Sticker>()
            // A/B-tagged categories pass only when their ab_group equals the current setting.
            if (isLegalCategory && (!isSmallABTestItem || isABGroup)) {
                val categoryName = effect.resourceId
                val categoryEffects = effect.childEffects
                if (categoryEffects != null) {
                    for (item in categoryEffects) {
                        val beauty = parseSticker(item, categoryName)
                        // This only keeps the child out of the category's children list;
                        // parseSticker may already have added it to stickers and started its
                        // download.
                        if (beauty.params.firstOrNull() == null) {
                            continue
                        }
                        cachedStickerList.add(beauty)
                    }
                }
            }
            // The category effect itself also goes through parseSticker, so it joins stickers
            // whenever its own extra parses fully.
            parseSticker(effect, null).children = cachedStickerList
        }
    }

    /**
     * Any exception leaves a partly filled sticker, which is returned but not added to stickers or
     * downloaded.
     */
    fun parseSticker(effect : Effect, categoryName: String?) : Sticker {
        val beauty = StickerBeanFactory.create(effect)
        beauty.localPath = categoryName
        try {
            val extraJson = effect.extra
            val beautyStr = JsonParser().parse(extraJson).asJsonObject
            if (beautyStr.has("ab_group")) {
                val currentABGroup = LiveEffectSettingKeys.LIVE_SMALL_BEAUTY_AB_GROUP.value
                val itemABGroup = beautyStr["ab_group"].asInt
                // A mismatched A/B group returns before params are set, so the item is never added
                // to stickers.
                if (currentABGroup != itemABGroup) return beauty
            }
            val tag = beautyStr["video_tag"]?.asString ?: ""
            // This value is the key that filterByCategory matches against a global node's
            // effectId.
            beauty.filePath = beautyStr["replace_livebeauty"]?.asString
            val str = beautyStr["beautyConfig"]?.asString ?: ""
            val object1 = JsonParser().parse(str).asJsonObject
            val array1 = object1.getAsJsonArray("items")
            val type = object : TypeToken<List<Sticker.StickerParam>>() {}.type
            val lists = JsonUtils.getGson().fromJson<List<Sticker.StickerParam>>(array1, type)
            beauty.setParams(lists)
            beauty.groupTag = tag
            lists.forEach {
                beauty.pathList.add(it.paramTag)
            }
            // The sticker is added before its download starts, so it is listed even while its
            // files are still missing.
            stickers.add(beauty)
            LogUtils.debug(
                "COMMODITY_NO_FILTER",
                "downloaded area small item beauty: $beauty"
            )
            downloadSticker(beauty)
        } catch (cause: Throwable) {
            LogUtils.errorThrowable("LiveSmallItemBeautyDialogFragment", cause)
        }
        return beauty
    }

    /**
     * Skips items the downloader already reports as downloaded, and otherwise starts a download
     * whose results are ignored.
     */
    fun downloadSticker(sticker: Sticker) {
        val downloader = EffectCenter.instance.getFilterManager(type)
            .repository.downloader
        if (downloader.isDownloaded(sticker)) {
            // this is already cached
            return
        }
        val effectManager = LiveUtils.createEffectManager(
            EffectCenter.instance,
            type
        )
        effectManager.downloadEffect(EffectConstants.BEAUTY_CHANNEL, sticker,
            NoOpDownloadListener()
        )
    }

    /**
     * Every callback is dropped, so a successful or failed download gives no signal back to this
     * helper.
     */
    class NoOpDownloadListener : EffectRequestCallback {
        // Intentionally empty
        override fun requestEffects(category: String, effect: Sticker) {
        }

        // Intentionally empty
        override fun requestEffectsWithCallback(category: String, effect: Sticker, effectError: EffectError?) {
        }

        // Intentionally empty
        override fun refreshEffects(category: String, effect: Sticker) {
        }
    }
}
