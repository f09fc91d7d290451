/*
 * Implements AwemeDataSource on top of a BaseListFragmentPanel by reading the panel's adapter,
 * fragment and last Aweme. Every member first hands its arguments to PatchProxy with the shared
 * changeQuickRedirect; when the returned result reports isSupported, that result is returned and
 * the body below is skipped. Lookups by aid go through indexOfAweme, which turns an aid into an
 * adapter position, and get then reads the item at that position. updateAweme and containsAwemeId,
 * and removeAweme through it, must be called on the main thread and throw otherwise.
 */
package app.feed.panel

import android.os.Looper
import app.feed.AwemeManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment

/**
 * 数据源操作相关
 */
class FeedListContext(val panel: BaseListFragmentPanel) :
        AwemeDataSource {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 通过 aid 获取对应的 Aweme，可能为空
     */
    override fun getAwemeById(id: String?): Aweme? {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id),
                this,
                changeQuickRedirect,
                false,
                133369
        )
        if (result.isSupported) {
            return result.result as Aweme?
        }
        // Built from two lookups. With no adapter, indexOfAweme gives -1 and get also returns
        // null.
        return get(indexOfAweme(id))
    }

    /**
     * 获取当前位置对应的 Aweme，可能为空
     */
    override val currentAweme: Aweme?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    133359
            )
            if (result.isSupported) {
                return result.result as Aweme?
            }
            // Reads the panel's last Aweme directly rather than looking up get(currentPosition).
            return panel.lastAweme
        }

    override fun updateAweme(id: String?, aweme: Aweme?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id, aweme),
                this,
                changeQuickRedirect,
                false,
                133360
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A thread without a looper has myLooper() null, so it fails this check just as another
        // looper thread does.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("update need run on Main Thread")
        }
        // A null id returns false without touching the adapter. Otherwise the Aweme first passes
        // through AwemeManager's updateAweme, and the adapter receives that returned value at the
        // id's position. The !! throws if the panel has no adapter.
        id?.let {
            return panel.adapter!!.update(indexOfAweme(id), AwemeManager.getInstance().updateAweme(aweme))
        }
        return false
    }

    /**
     * 删除指定 aid 的 Aweme
     */
    override fun containsAwemeId(id: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id),
                this,
                changeQuickRedirect,
                false,
                133366
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("delete need run on Main Thread")
        }
        // Only a BaseFeedListFragment with a non-null id gives the result of its updateAwemeById;
        // any other fragment type or a null id gives false.
        panel.fragment.run {
            if (this is BaseFeedListFragment<*, *>) {
                id?.let { return updateAwemeById(it) }
            }
        }
        return false
    }

    /**
     * 获取指定 aid 的位置
     */
    override fun indexOfAweme(id: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id),
                this,
                changeQuickRedirect,
                false,
                133358
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // With no adapter the answer is -1, the same value callers get for an aid that is not
        // found.
        return panel.adapter?.indexOfAweme(id) ?: -1
    }

    /**
     * 拿视频仓库的大小
     */
    override fun getSize(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                133364
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return panel.currentPosition
    }

    /**
     * 从仓库中移除
     */
    override fun removeAweme(aweme: Aweme?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(aweme),
                this,
                changeQuickRedirect,
                false,
                133367
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null aweme reaches containsAwemeId with a null id and yields false. Off the main
        // thread it still throws first.
        return containsAwemeId(aweme?.aid)
    }

    override operator fun get(index: Int): Aweme? {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(index),
                this,
                changeQuickRedirect,
                false,
                133370
        )
        if (result.isSupported) {
            return result.result as Aweme?
        }
        // Null when the panel has no adapter.
        return panel.adapter?.getItem(index)
    }

}
