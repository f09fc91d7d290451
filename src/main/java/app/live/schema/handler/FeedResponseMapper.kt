/*
 * Turns a feed ApiResponse into a Pair of a copied item list and the response's extra, serving as
 * an RxJava Function. apply first offers the call to PatchProxy. If no patch handles it, apply
 * copies data, runs FeedEnterHelper over the list and then over each item, posts any error prompts
 * to the main thread, and returns the pair.
 */
package app.live.schema.handler

import android.text.TextUtils
import android.util.Pair

import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.sdk.base.network.api.ApiResponse
import app.common.util.MainThreadUtils
import app.util3.ToastMessage

import io.reactivex.functions.Function

import java.util.ArrayList

/**
 * 作用：
 *   将 Feed 列表接口返回的响应 (ApiResponse) 转换给下游使用的数据结构：
 *     Pair<List<FeedItem>, 分页信息>
 *
 * 关键流程：
 *   1. 解包 ApiResponse，浅拷贝 data（FeedItem 列表）得到新的列表。
 *   2. 调用 FeedEnterHelper.processItems/processItem 处理列表及其中每个 FeedItem。
 *   3. 若接口响应存在错误信息（errorCode != 0 且 error.prompts 非空），则在主线程回显提示。
 *   4. 返回 Pair(items, pageInfo) 给下游。
 */
object FeedResponseMapper : Function<Any, Any> {

    /** Robust 热修复使用的静态字段，供 PatchProxy.proxy 使用。 */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(
        response: Any
    ): Any {
        // Any other input type throws ClassCastException here, and the smart cast lets the rest
        // read response fields directly.
        response as ApiResponse<*, *>
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 84711)
        // When a patch handles the call, its result is returned and none of the mapping below
        // runs.
        if (result.isSupported) {
            return result.result as Pair<*, *>
        }
        // A null data throws here. Copying means the helpers work on a new list rather than
        // response.data, though the elements themselves are shared.
        val items = ArrayList<Any>(response.data!! as MutableList<Any>)
        FeedEnterHelper.processItems(FeedEnterHelper.INSTANCE, items)
        // Each element must be a FeedItem, or the cast below throws.
        for (item in items) {
            if (!Lists.isEmpty(items)) {
                FeedEnterHelper.processItem(
                    FeedEnterHelper.INSTANCE,
                    item as FeedItem
                )
            }
        }
        // A prompt is shown only for a non-zero status with non-empty prompts, so status 0 skips
        // the prompt even when prompts exist.
        if (response.statusCode != 0 && !TextUtils.isEmpty(response.error?.prompts)) {
            val prompts = response.error.prompts
            MainThreadUtils.getMainHandler().post(ToastMessage(prompts))
        }
        // The first element of the pair is the processed copy, and response.extra may be null.
        return Pair.create<List<*>, Any?>(items, response.extra)
    }
}
