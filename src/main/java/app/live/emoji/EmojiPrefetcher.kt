/*
 * Makes sure an emoji image is in the disk cache before it is used. prefetch checks whether any
 * request built from the ImageModel already has its encoded cache key in the pipeline's main file
 * cache. If one does, it only logs; otherwise it asks the image pipeline to prefetch the first
 * request to disk. One shared instance is exposed through the companion object, and
 * PatchProxy.proxy is consulted first, both for the whole call and for the cache check.
 */
package app.live.emoji

import app.common.image.ImageLoader
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.facebook.cache.common.CacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory

class EmojiPrefetcher {
    companion object {
        @JvmField
        val instance: EmojiPrefetcher = EmojiPrefetcher()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun prefetch(imageModel: ImageModel) {
        if (!PatchProxy.proxy(
                        arrayOf<Any>(imageModel),
                        this,
                        changeQuickRedirect,
                        false,
                        24703
                ).isSupported
        ) {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(imageModel),
                    this,
                    changeQuickRedirect,
                    false,
                    24704
            )
            // Downloaded when any of the model's requests is already in the disk cache
            if (if (result.isSupported) result.result as Boolean else {
                // A null request list counts as not downloaded, so control goes to the prefetch
                // branch, where the same null stops any fetch.
                val requests = ImageLoader.buildRequests(imageModel)
                if (requests == null) {
                    false
                } else {
                    var downloaded = false
                    val count = requests.size
                    var i = 0
                    while (true) {
                        if (i >= count) {
                            break
                        }
                        // Requests are checked in order and the loop stops at the first key found,
                        // so the result is true if any request is cached. An empty list leaves it
                        // false.
                        val cacheKey: CacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(requests[i], null)
                        val pipelineFactory: ImagePipelineFactory = ImagePipelineFactory.getInstance()
                        val inCache: Boolean = (pipelineFactory.mainFileCache as FileCache).hasKey(cacheKey)
                        if (inCache) {
                            downloaded = inCache
                            break
                        }
                        ++i
                        downloaded = inCache
                    }
                    downloaded
                }
            }) {
                LogUtils.info("interact_emoji", imageModel.uri + " has downloaded")
            } else {
                val pendingRequests = ImageLoader.buildRequests(imageModel)
                if (pendingRequests != null) {
                    // Only the first request is prefetched, and a null first entry means nothing
                    // is fetched.
                    val request = pendingRequests[0]
                    if (request != null) {
                        val pipelineFactory: ImagePipelineFactory = ImagePipelineFactory.getInstance()
                        pipelineFactory.imagePipeline.prefetchToDiskCache(request, null)
                    }
                }
            }
        }
    }
}
