package app.live.schema.handler

import android.util.Pair

import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.feed.model.FeedPageInfo

import io.reactivex.functions.Consumer

/**
 * 为指定列表中的 FeedItem 注入 logPb 数据。
 *
 * 调用链路：
 * - pair: 二元组 (List<FeedItem>, FeedPageInfo)。
 * - 仅对 List 部分的每个元素写入同一次请求的 logPb 字段，以实现 "一次 Feed 请求 → 一组 logPb"。
 *
 * 防御策略：
 * - pair / pair.first / pair.second / item 任一为空都跳过；logPb 为空时写入 null。
 *
 * 数据产出：
 * FeedItem.logPb 来源于 FeedPageInfo.logPb 的字符串形式。
 *
 * 线程模型：
 * 运行位置取决于上游；该 Consumer 自身不做线程切换。
 */
object LogPbInjector : Consumer<Any?> {

    /** Robust 热修复使用的静态字段，供 PatchProxy.proxy 使用。 */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The whole FeedPageInfo is shared, so every item in one list gets the same logPb string.
     */
    override fun accept(value: Any?) {
        val pair = value as Pair<*, *>?
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 84712).isSupported) return
        // A patched call returns early above; a null pair is skipped without error.
        if (pair == null) return
        val list = pair.first as List<*>?
        val pageInfo = pair.second
        // 仅在内容列表非空且分页信息存在时才执行注入，避免无意义遍历。
        if (!Lists.isEmpty(list) && pageInfo != null) {
            // An empty or null list, or a null second value, skips injection entirely.
            for (item: FeedItem? in list as List<FeedItem?>) {
                if (item == null) continue // 边界：列表中出现 null 元素直接跳过，避免空指针
                // A null logPb writes null, so any earlier value on the item is overwritten.
                item.logPb = (pageInfo as FeedPageInfo).logPb?.toString()
            }
        }
    }
}
