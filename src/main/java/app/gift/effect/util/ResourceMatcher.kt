/*
 * Maps an MD5 string to the effect resource it belongs to: 0 for the original file, 1 for the H265
 * resource, 2 for h265SuperResourceModel, and -1 for none.
 */
package app.gift.effect.util

import app.live.assets.AssetsManagerRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ResourceMatcher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 资源MD5匹配策略
     * 根据 MD5 判断文件归属为哪个文件, 均不匹配时返回 -1
     * 匹配顺序为 原文件 -> H265文件 -> H265超清文件
     * ***/
    @JvmStatic
    fun matchResourceType(effectId: Long?, targetMd5: String?): Int {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(effectId, targetMd5),
            null,
            changeQuickRedirect,
            true,
            64835
        )
        if (PROXY.isSupported) {
            return PROXY.result as Int
        }
        // A null id or a null or empty target returns -1 without a lookup, and a null assets model
        // also ends at -1.
        if (effectId != null && !targetMd5.isNullOrEmpty()) {
            val assetsModel = AssetsManagerRegistry.getManager("effects")
                .findById(effectId)

            // 1. 匹配原始文件
            if (!assetsModel?.md5.isNullOrEmpty() && targetMd5.equals(assetsModel?.md5)) {
                return 0
            }
            // 2. 匹配 H265 资源
            assetsModel?.h265ResourceModel?.let {
                if (!it.md5.isNullOrEmpty() && targetMd5.equals(it.md5)) {
                    return 1
                }
            }
            // 3. 匹配 H265 超清资源
            assetsModel?.h265SuperResourceModel?.let {
                if (!it.md5.isNullOrEmpty() && targetMd5.equals(it.md5)) {
                    return 2
                }
            }
            return -1
        } else {
            return -1
        }
    }
}
