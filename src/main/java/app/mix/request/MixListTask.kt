package app.mix.request

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.api.MixApi
import app.feed.ready.AwemeListResponse
import java.util.concurrent.Callable

/**
 * 合集请求任务
 */
class MixListTask(val mixId: String, val cursor: Long, val pageSize: Int, val listType: Int, val isRefresh: Boolean) : Callable<Any?> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): AwemeListResponse? {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136314).apply {
            // Runs synchronously on the executor thread; a patched result must be an AwemeListResponse or the
            // cast throws.
            return if (isSupported) result as AwemeListResponse else MixApi.getMixListAweme(mixId, cursor, pageSize, listType, isRefresh)
        }
    }
}
