/*
 * Turns a user's badge ImageModel list into render pieces in three passes. filterModels picks a
 * source list and keeps entries by the chosen BadgeRenderer check. convertToRenderPieces maps each
 * kept model to one piece, and markAllImageValueLoaded sets loaded on each piece's image value.
 * Models of imageType 5, 7, 50 or 8 with valid content get a TextImagePiece carrying text, color
 * and a type code. All others become plain image pieces. The passes run in this order because each
 * one consumes the list the previous one returns.
 */
package app.text.factory

import android.graphics.Color
import app.text.piece.RenderPiece
import app.text.piece.TextImagePiece
import app.common.util.ResUtil
import app.ui.util.BadgeRenderer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 徽章图片 ImageModel 列表统一管线：构建 → 过滤 → 转换 → 标记 loaded。
 */
internal object BadgeBuilder {

    /**
     * 构建 ImageModel 徽章渲染片段列表。
     *
     * @param user 源用户
     * @param useMediaBadge true=优先使用 mediaBadgeImageList，false=使用 badgeImageListV2
     * @param visibleOnly true=按 [BadgeRenderer.isBadgeVisible] 过滤，false=按 [BadgeRenderer.isExcludedLevel] 过滤
     */
    @JvmStatic
    fun buildBadgeList(
        user: User?,
        useMediaBadge: Boolean = false,
        visibleOnly: Boolean = false,
    ): MutableList<RenderPiece> {
        // useMediaBadge lands in the isMediaUser parameter, and a true value only switches the
        // source when mediaBadgeImageList is non-null.
        val srcBadges = filterModels(user, useMediaBadge, visibleOnly)
        val result = convertToRenderPieces(srcBadges)
        return markAllImageValueLoaded(result)
    }

    /**
     * Stage 1 — 构建 + 模式过滤。
     * 无 user → 空列表；媒体用户优先 mediaBadgeImageList；为 null 时使用 badgeImageListV2。
     * badgeImageListV2 中存在 imageType=50 时，会从该列表中移除第一个 imageType=7 的徽章。
     */
    private fun filterModels(
        user: User?,
        isMediaUser: Boolean,
        visibleOnly: Boolean,
    ): MutableList<ImageModel> {
        if (user == null) return ArrayList()
        // A true flag with a null media list falls back to badgeImageListV2. If that list is also
        // null, the source is empty and so is the result.
        val source = if (isMediaUser && user.mediaBadgeImageList != null) {
            user.mediaBadgeImageList
        } else {
            user.badgeImageListV2?.also { badges ->
                // 直接修改用户的 badgeImageListV2
                if (badges.any { it.imageType == 50 }) {
                    // Only the first type-7 entry is removed, so types [7, 50, 7] become [50, 7].
                    // The removal happens before the filter below, so it applies whichever check
                    // runs.
                    badges.firstOrNull { it.imageType == 7 }?.let { badges.remove(it) }
                }
            } ?: ArrayList()
        }
        val result = ArrayList<ImageModel>()
        for (image in source) {
            // Only one of the two BadgeRenderer checks runs per call, chosen by visibleOnly, and
            // kept entries stay in source order.
            val keepBadge =
                if (visibleOnly) BadgeRenderer.isBadgeVisible(image.imageType) else BadgeRenderer.isExcludedLevel(image.imageType)
            if (keepBadge) {
                result.add(image)
            }
        }
        return result
    }

    /**
     * Stage 2 — 转换为 RenderPiece。
     * imageContent 有效时按 imageType 设置 typeValue：
     * - imageType=5 → typeValue=2
     * - imageType=7 → typeValue=1
     * - imageType=50 → typeValue=4
     * - imageType=8 → typeValue=3
     * 其它情况创建普通图片 piece。
     */
    private fun convertToRenderPieces(models: MutableList<ImageModel>): MutableList<RenderPiece> {
        val result = ArrayList<RenderPiece>()
        for (image in models) {
            val piece = when {
                // The content check is part of each branch condition. A type-5 model with invalid
                // content therefore falls through to the plain image branch instead of becoming a
                // text piece.
                image.imageType == 5 && ImageModel.Content.isValid(image.imageContent) -> {
                    val networkPiece = createNetworkPiece(image)
                    (networkPiece.imageValue as TextImagePiece).apply {
                        typeValue = 2
                        contentValue = image.imageContent.text
                        textColor = parseFontColor(image.imageContent.fontColor)
                    }
                    networkPiece
                }
                image.imageType == 7 && ImageModel.Content.isValid(image.imageContent) -> {
                    val networkPiece = createNetworkPiece(image)
                    (networkPiece.imageValue as TextImagePiece).apply {
                        typeValue = 1
                        contentValue = image.imageContent.text
                        textColor = parseFontColor(image.imageContent.fontColor)
                    }
                    networkPiece
                }
                image.imageType == 50 && ImageModel.Content.isValid(image.imageContent) -> {
                    val networkPiece = createNetworkPiece(image)
                    (networkPiece.imageValue as TextImagePiece).apply {
                        typeValue = 4
                        contentValue = image.imageContent.text
                        textColor = parseFontColor(image.imageContent.fontColor)
                    }
                    networkPiece
                }
                image.imageType == 8 && ImageModel.Content.isValid(image.imageContent) -> {
                    val networkPiece = createNetworkPiece(image)
                    (networkPiece.imageValue as TextImagePiece).apply {
                        typeValue = 3
                        contentValue = image.imageContent.text
                        textColor = parseFontColor(image.imageContent.fontColor)
                    }
                    networkPiece
                }
                else -> {
                    // Both dimensions must be non-zero for the sized path. A 20 x 0 model goes to
                    // the scaled piece with the placeholder size.
                    if (image.width != 0 && image.height != 0) {
                        PieceFactory.createImagePiece(
                            "",
                            image,
                            ResUtil.dpToPx(image.width).toInt(),
                            ResUtil.dpToPx(image.height).toInt(),
                        )
                    } else {
                        PieceFactory.createScaledImagePiece("", image, getPlaceholderSize())
                    }
                }
            }
            // Each model yields exactly one piece, so the output matches the filtered list in
            // length and order.
            result.add(piece as RenderPiece)
        }
        return result
    }

    /** 有宽高时按换算后的尺寸创建图片 piece，否则使用默认尺寸 */
    private fun createNetworkPiece(image: ImageModel): RenderPiece {
        // The typed badges carry their text, so their image value is a TextImagePiece.
        return (if (image.width != 0 && image.height != 0) {
            // Width and height are converted from dp before the sized piece is built, the same way
            // as the plain image branch.
            val width = ResUtil.dpToPx(image.width).toInt()
            val height = ResUtil.dpToPx(image.height).toInt()
            PieceFactory.createImagePiece("", image, width, height)
        } else {
            // A display width of 1080 gives a placeholder size of 360f.
            val size = getPlaceholderSize()
            PieceFactory.createScaledImagePiece("", image, size)
        }).apply { imageValue = TextImagePiece(imageValue) }
    }

    /** 默认尺寸 = 屏幕宽度 / 3 */
    private fun getPlaceholderSize(): Float = ResUtil.getDisplayWidth() / 3f

    /** 解析失败时返回黑色 */
    private fun parseFontColor(hex: String): Int {
        return try {
            // A string such as "#FF0000" yields opaque red, while one that parseColor cannot read,
            // such as "red!", throws and reaches the catch.
            Color.parseColor(hex)
        } catch (e: Exception) {
            // The literal is a Long narrowed to Int because 0xFF000000 is beyond Int range, and it
            // gives opaque black.
            0xFF000000.toInt()
        }
    }

    /** Stage 3 — 将所有 piece 的 imageValue 标记为 loaded。 */
    private fun markAllImageValueLoaded(list: MutableList<RenderPiece>): MutableList<RenderPiece> {
        for (piece in list) {
            // Entries whose imageValue is null are skipped by the safe call. The same list
            // instance is returned, not a copy.
            piece.imageValue?.loaded = true
        }
        return list
    }
}
