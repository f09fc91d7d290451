/*
 * Turns one emitted value, expected to be an android.util.Pair of a FeedItem list and
 * FeedPageInfo, into either a failure toast and report or a host startLive call. The success path
 * runs in a fixed order: build the bundle, write FEED_URL, report the entry, merge extraBundle,
 * then start. Because of this order, the entry report sees the bundle before the external extras
 * are merged. All inputs come from the constructor fields.
 */
package app.live.schema.handler

import android.content.Context
import android.os.Bundle
import android.util.Pair

import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.listeners.HostService
import app.feed.model.FeedPageInfo
import app.monitor.MonitorReporter
import app.common.util.ToastUtils
import app.common.util.ScreenUtils2

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * 目的：
 * - 将 Feed 列表请求的结果（Pair<List<FeedItem>, FeedPageInfo>）转换为拉起直播间的动作。
 * - 有数据时：组装入场参数、埋点、调用宿主 startLive 完成进入。
 *
 * 非功能策略：
 * - 容错提示：当未拿到数据时，根据是否联网给出不同的 Toast。
 * - 监控上报：进房前上报成功事件（code = 0），无数据时上报失败事件（code = 2）。
 *
 * 关键参数说明：
 * - urlRef: 持有 feed URL 的引用，最终 URL 会写入 extras 的 "live.intent.extra.FEED_URL"。
 * - groupId/eventSource/eventTag: 传给 FeedEnterHelper 用于构造入场参数与入场埋点。
 */
class FeedEnterConsumer<T>(
    @JvmField val urlRef: Ref.ObjectRef<*>,
    @JvmField val groupId: Long,
    @JvmField val eventSource: String,
    @JvmField val eventTag: String,
    @JvmField val extraBundle: Bundle?,
    @JvmField val context: Context?
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // The nullable cast accepts null, but a value that is not a Pair throws ClassCastException
        // before the proxy is consulted.
        val pair = value as Pair<*, *>?
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 84713).isSupported) {
            return
        }
        // Nothing is ever added to reportParams, so both reports send an empty object.
        val reportParams = JSONObject()

        // The guard covers a null pair, a null or empty list, and a null first element. It never
        // checks pair.second, which is passed on to buildBundle even when null.
        if (pair == null || Lists.isEmpty(pair.first as List<*>?) || (pair.first as List<*>)[0] == null) {
            // 无数据：根据网络状态给出合适提示；同时上报失败事件（code = 2）。
            ToastUtils.showResToast(
                if (NetworkUtils.isNetworkAvailable(
                        ScreenUtils2.getContext()
                    )
                ) R.string.garvinia_enter_feed_fail_try_again else R.string.garvinia_live_enter_failed
            )
            MonitorReporter.report(
                "garvinia_feed_enter_all", 2, reportParams
            )
            return
        }
        // 有数据：上报进房事件（code = 0）。
        MonitorReporter.report(
            "garvinia_feed_enter_all", 0, reportParams
        )

        // 步骤1：由 FeedEnterHelper 根据列表与分页信息生成入场参数 bundle。
        val bundle: Bundle = FeedEnterHelper.buildBundle(
            FeedEnterHelper.INSTANCE,
            pair.first as MutableList<FeedItem>,
            pair.second as FeedPageInfo?,
            urlRef.element as String,
            groupId,
            eventSource,
            eventTag,
            null,
            null
        )

        // 将最终的 feed URL 写入 extras。
        bundle.putString("live.intent.extra.FEED_URL", urlRef.element as String)

        // 步骤2：触发入场相关埋点。
        FeedEnterHelper.reportEnter(
            FeedEnterHelper.INSTANCE, groupId, bundle, eventSource, eventTag
        )

        // 步骤3：合并外部传入的 extraBundle；后合并，同名字段以外部值为准。
        if (extraBundle != null) {
            // Keys merged here, including any FEED_URL override, reach startLive but were not
            // present when reportEnter ran. The !! on the first item cannot fail, because the
            // guard above rejected a null first element.
            bundle.putAll(extraBundle)
        }

        // 步骤4：通过宿主 startLive 拉起直播间，传入首条记录 item 的 id 与 bundle。
        (GarviNiaSDKContext.getHostService() as HostService)
            .getHostAction().startLive(context, ((pair.first as List<*>)[0] as FeedItem?)!!.item.id, bundle)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
