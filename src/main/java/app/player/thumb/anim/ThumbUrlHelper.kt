/*
 * Reads a VideoThumbInfo to decide whether thumbnails exist, which image URL covers a given
 * position and which local file name caches it. getThumbVersion sorts the info into 2 (several
 * images, or one image with a small grid), 1 (one large-grid image or a lone mImgUrl) or -1
 * (nothing usable). getThumbUrlOrign uses that class to pick a URL, and getThumbUrl hashes the
 * chosen URL into a .jpeg name. mDownloader is stored for callers and is not used by these
 * methods.
 */
package app.player.thumb.anim

import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.model.VideoThumbInfo

class ThumbUrlHelper(@JvmField var mDownloader: ThumbDownloader? = null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Largest value of columns times rows that a single image may have and still be classed as
         * version 2.
         */
        private val GRID_LIMIT = 30

    }

    fun hasThumb(thumbInfo: VideoThumbInfo?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo), this, changeQuickRedirect, false, 52522)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        var hasThumb = false
        // True only when thumbInfo is non-null and getValueDouble(8) returns more than zero.
        if (thumbInfo != null && thumbInfo.getValueDouble(8) > 0) {
            hasThumb = true
        }
        return hasThumb
    }

    fun getThumbUrl(thumbInfo: VideoThumbInfo?, pos: Int): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo, pos), this, changeQuickRedirect, false, 52521)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val url = getCacheFileName(getThumbUrlOrign(thumbInfo, pos))
        return url
    }

    fun getThumbUrlOrign(thumbInfo: VideoThumbInfo?, pos: Int): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo, pos), this, changeQuickRedirect, false, 52518)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        var path = ""
        // Null info or a negative position gives an empty path.
        if (thumbInfo != null && pos >= 0) {
            val type = getThumbVersion(thumbInfo)
            // Version 1 uses one image for every position, so pos is ignored; mImgUrl wins, and
            // when it is empty the first list entry is used, e.g. a one-URL list with an 8x5 grid
            // and an empty mImgUrl.
            if (type == 1) {
                path = if (thumbInfo.mImgUrl.isEmpty()) {
                    thumbInfo.mImgUrlList[0]
                } else {
                    thumbInfo.mImgUrl
                }
            } else if (type == 2 && thumbInfo.mImgUrlList.size > pos) {
                path = thumbInfo.mImgUrlList[pos]
            }
        }

        return path
    }

    fun getCacheFileName(path: String): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 52523)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // The same path always gives the same name, so an earlier cached file is found again; if
        // the hash comes back empty, every path shares "thumbs.jpeg".
        val md5 = DigestUtils.md5Hex(path)
        val pair = if (StringUtils.isEmpty(md5)) "thumbs" else md5
        return pair + ".jpeg"
    }

    fun getThumbVersion(thumbInfo: VideoThumbInfo?): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo), this, changeQuickRedirect, false, 52525)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        if (thumbInfo == null) {
            return -1
        } else if (thumbInfo.mImgUrlList != null) {
            // E.g. two URLs give 2, one URL with a 5x6 grid (30 cells) gives 2, and one URL with a
            // 6x6 grid (36 cells) gives 1.
            if (thumbInfo.mImgUrlList.size > 1 || thumbInfo.mImgUrlList.size == 1 && thumbInfo.mImgXlen * thumbInfo.mImgYlen <= GRID_LIMIT
            ) {
                return 2
            }
            // A single image with more than GRID_LIMIT cells
            if (thumbInfo.mImgUrlList.size == 1) {
                return 1
            }
        } else {
            // With no list at all, a non-empty mImgUrl alone makes the info version 1.
            if (!thumbInfo.mImgUrl.isEmpty()) {
                return 1
            }

            return -1
        }

        return -1
    }
}
