/*
 * Base paging source for collection feeds. sendRequest checks the vararg params, marks loading as
 * started, stores params[0] as the mode and sends the call to loadInitial, loadPreviousList or
 * loadMoreList. The default load methods do nothing, so subclasses override them to issue
 * requests. Each method first lets PatchProxy supply a patched result.
 */
package app.mix.request

import app.log2.source.AwemeDataSource
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Description: 分页数据请求(合集)
 */
abstract class BaseMixRequest<RT> : AwemeDataSource<Aweme, RT> () {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Accepts three or four params: (1, id, cursor) or (1, id, cursor, refresh) pass, while two or
     * five fail.
     */
    override fun checkParams(vararg params: Any?): Boolean {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136310).apply {
            return if (isSupported) result as Boolean else {
                val size = params.size
                3 <= size && 4 >= size
            }
        }
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136309).apply {
            return if (isSupported) result as Boolean else {
                if (checkParams(*params)) {
                    // mode is stored before dispatch so that a subclass's setData can later merge
                    // the returned page the same way; a non-Int params[0] throws
                    // ClassCastException.
                    hasStarted = true
                    // params[0] 为加载类型：1 首次加载，2 向前加载，4 加载更多
                    mode = params[0] as Int
                    when (mode) {
                        1 -> {
                            loadInitial(*params)
                        }
                        2 -> {
                            loadPreviousList(*params)
                        }
                        4 -> {
                            loadMoreList(*params)
                        }
                    }
                    // Returns true once the params pass, even when mode is none of 1, 2 or 4 and
                    // nothing loads.
                    true
                } else {
                    // Logs under the runtime subclass name and returns false without touching
                    // hasStarted or mode.
                    Logger.e(javaClass.simpleName, "sendRequest: params invalid(参数数组长度不符)")
                    false
                }
            }
        }
    }

    override fun loadPreviousList(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136308).apply {
            if (isSupported) return
        }
    }

    override fun loadMoreList(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136311).apply {
            if (isSupported) return
        }
    }

    /**
     * sendRequest never dispatches here, since no mode maps to it.
     */
    override fun loadOtherList(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136313).apply {
            if (isSupported) return
        }
    }

    open fun loadInitial(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136312).apply {
            if (isSupported) return
        }
    }
}
