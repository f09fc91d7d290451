package app.player.thumb.anim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.model.VideoThumbInfo
import java.io.File

class ThumbUrlHelper(@JvmField var mDownloader: ThumbDownloader? = null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GRID_LIMIT = 30

        /** Shortest time in ms between two thumb images shown while the progress is dragged. */
        private const val REFRESH_INTERVAL = 100L

    }

    fun hasThumb(thumbInfo: VideoThumbInfo?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo), this, changeQuickRedirect, false, 52522)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        var hasThumb = false
        // Value 8 is read as a double; only a positive value counts as having a thumbnail.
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

    /**
     * Returns the remote URL for position pos, or an empty string when thumbInfo is null, pos is
     * negative or the version is unknown.
     */
    fun getThumbUrlOrign(thumbInfo: VideoThumbInfo?, pos: Int): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo, pos), this, changeQuickRedirect, false, 52518)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        var path = ""
        if (thumbInfo != null && pos >= 0) {
            val type = getThumbVersion(thumbInfo)
            if (type == 1) {
                // Version 1 prefers mImgUrl and falls back to the first list entry; for version 1
                // from the list branch mImgUrl may be empty, so the list holds exactly one entry
                // there.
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

    /**
     * Names the cached file after the MD5 of the URL, so the same URL always maps to the same
     * file, e.g. "<md5>.jpeg".
     */
    fun getCacheFileName(path: String): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 52523)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val md5 = DigestUtils.md5Hex(path)
        // Falls back to "thumbs.jpeg" when no digest is produced.
        val pair = if (StringUtils.isEmpty(md5)) "thumbs" else md5
        return pair + ".jpeg"
    }

    /**
     * Returns 2 for a list of several images or one image of at most GRID_LIMIT cells, 1 for a
     * single larger grid or only mImgUrl, and -1 otherwise.
     */
    fun getThumbVersion(thumbInfo: VideoThumbInfo?): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(thumbInfo), this, changeQuickRedirect, false, 52525)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        if (thumbInfo == null) {
            return -1
        } else if (thumbInfo.mImgUrlList != null) {
            // With 5 by 6 cells, 30 is within the limit and gives version 2; 6 by 6 gives 36 and
            // falls to version 1.
            if (thumbInfo.mImgUrlList.size > 1 || thumbInfo.mImgUrlList.size == 1 && thumbInfo.mImgXlen * thumbInfo.mImgYlen <= GRID_LIMIT
            ) {
                return 2
            }
            // A single image with more than GRID_LIMIT cells
            if (thumbInfo.mImgUrlList.size == 1) {
                return 1
            }
        } else {
            if (!thumbInfo.mImgUrl.isEmpty()) {
                return 1
            }

            return -1
        }

        return -1
    }

    /** The shortest time in ms between two thumb loads of the holder. */
    fun getRefreshInterval(): Long = REFRESH_INTERVAL

    /** The folder the sprite sheets of one video are saved in. */
    fun getThumbDir(context: Context, videoId: String): String =
        File(context.cacheDir, "vs_thumbs" + File.separator + videoId).absolutePath

    /**
     * Downloads the sprite sheets at the given positions into the video's folder, under their cache
     * file names; a sheet already saved answers [callback] at once. Without a downloader nothing is
     * fetched.
     */
    fun tryDownloadThumb(
        context: Context,
        videoId: String,
        thumbInfo: VideoThumbInfo?,
        positions: List<Int>,
        callback: ThumbDownloader.Callback2
    ) {
        val downloader = mDownloader ?: return
        val dir = getThumbDir(context, videoId)
        for (pos in positions) {
            val url = getThumbUrlOrign(thumbInfo, pos)
            if (url.isEmpty()) continue
            val fileName = getThumbUrl(thumbInfo, pos)
            if (File(dir, fileName).exists()) {
                callback.onSuccess(mapOf("path" to File(dir, fileName).absolutePath))
                continue
            }
            downloader.download(false, url, dir, fileName, callback)
        }
    }

    // The last decoded sprite sheet (keyed by its file's path, size and time, so a file still being
    // written is decoded again once it changes), so dragging within one sheet decodes it once.
    private var lastSheetKey: String? = null
    private var lastSheet: Bitmap? = null

    @Synchronized
    private fun decodeSheet(file: File): Bitmap? {
        val key = file.absolutePath + ":" + file.length() + ":" + file.lastModified()
        if (key == lastSheetKey && lastSheet != null) return lastSheet
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        lastSheetKey = key
        lastSheet = bitmap
        return bitmap
    }

    /**
     * Cuts the thumb of the given index (playback seconds divided by the thumb interval) out of its
     * saved sprite sheet: sheet index / (rows x cols) of a version-2 list, or the one large grid of
     * version 1. Null while the sheet is not saved yet or the index lies outside it.
     */
    fun getThumbBitmap(context: Context, videoId: String, thumbInfo: VideoThumbInfo?, index: Int): Bitmap? {
        if (thumbInfo == null || index < 0) return null
        val cols = thumbInfo.getValueInt(5)
        val rows = thumbInfo.getValueInt(6)
        val width = thumbInfo.getValueInt(3)
        val height = thumbInfo.getValueInt(4)
        if (cols <= 0 || rows <= 0 || width <= 0 || height <= 0) return null
        val perSheet = cols * rows
        val sheet = if (getThumbVersion(thumbInfo) == 2) index / perSheet else 0
        val cell = if (getThumbVersion(thumbInfo) == 2) index % perSheet else Math.min(index, perSheet - 1)
        val file = File(getThumbDir(context, videoId), getThumbUrl(thumbInfo, sheet))
        if (!file.exists()) return null
        val sheetBitmap = decodeSheet(file) ?: return null
        val x = (cell % cols) * width
        val y = (cell / cols) * height
        if (x + width > sheetBitmap.width || y + height > sheetBitmap.height) return null
        return Bitmap.createBitmap(sheetBitmap, x, y, width, height)
    }
}
