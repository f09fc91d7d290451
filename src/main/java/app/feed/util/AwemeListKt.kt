/*
 * Prepares lists of Aweme items for the feed and reads or writes their collect flag.
 * prepareAwemeList tags each item with the request id, keeps undeleted items whose type passes
 * isEffectiveType, and swaps each survivor for the instance AwemeManager returns. The collect
 * helpers pick the teen or normal status field from TeenMode. Each function first asks PatchProxy
 * and returns the patch's result when one is supported.
 */
package app.feed.util

import app.feed.AwemeManager
import app.teen.mode.TeenMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

private var patchRedirect: ChangeQuickRedirect? = null

/**
 * Types 0, 1 and 2 pass isEffectiveType, so an item of type 3 is dropped by prepareAwemeList.
 */
@JvmField
val effectiveAwemeTypes = listOf(0, 1, 2)

/**
 * Tags every aweme with the request id, drops deleted or unsupported ones and
 * swaps the rest for the instances held by [AwemeManager].
 */
fun prepareAwemeList(list: List<Aweme>?, requestId: String): List<Aweme>? {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(list, requestId), null, patchRedirect, true, 142780)
    if (proxyResult.isSupported) {
        return proxyResult.result as List<Aweme>?
    } else {
        // The id is set before filtering, so dropped items are tagged too; a null list returns
        // null.
        list?.forEach {
            it.requestId = requestId
        }
        return list?.filter {
            !it.status.isDelete && it.isEffectiveType()
        }?.toMutableList()?.apply {
            // Replacing items in place keeps order and size, and only the new mutable list is
            // changed, not the caller's list.
            forEachIndexed { i, aweme ->
                val newAweme = AwemeManager.getInstance().updateAweme(aweme)
                set(i, newAweme)
            }
        }
    }
}

fun Aweme.hasCollected(): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 142779)
    return if (proxyResult.isSupported) {
        proxyResult.result as Boolean
    } else {
        if (TeenMode.isTeenMode()) minorCollectStatus == 1 else normalCollectStatus == 1
    }
}

fun Aweme.isEffectiveType(): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 142781)
    return if (proxyResult.isSupported) {
        proxyResult.result as Boolean
    } else {
        awemeType in effectiveAwemeTypes
    }
}

fun Aweme.isVideo(): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 142782)
    return if (proxyResult.isSupported) {
        proxyResult.result as Boolean
    } else {
        awemeType == 0
    }
}

fun Aweme.setCollectStatus(collected: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any?>(this, (if (collected) 1 else 0).toByte()), null, patchRedirect, true, 142783).isSupported) {
        return
    } else {
        // Only the current mode's field is written, so after TeenMode flips, hasCollected reads
        // the other field.
        if (TeenMode.isTeenMode()) minorCollectStatus = if (collected) 1 else 0 else normalCollectStatus = if (collected) 1 else 0
    }
}
