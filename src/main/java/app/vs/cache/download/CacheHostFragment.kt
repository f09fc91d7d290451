/*
 * A screen that lists cached downloads and switches between that list and an empty placeholder as
 * a CacheDataContext reports changes. The listener is attached in init, before any views exist.
 * onCreateView sends a click event, inflates the layout, and lets initView wire the RecyclerView
 * to an adapter that shares the same controller. Every method except the listener's onDataUpdated
 * and onError first asks PatchProxy, and returns early when the answer is supported.
 */
package app.vs.cache.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.activity.BaseFragment
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import app.video.download.DownloadEvents
import com.bytedance.android.livesdk.chatroom.vs.R

class CacheHostFragment : BaseFragment() {

    /**
     * The same instance feeds the adapter and fires the listener below, so list contents and
     * empty-state switching stay in step.
     */
    private val controller = CacheDataContext(true)
    /**
     * Stays null until initView runs, so listener callbacks that arrive earlier change nothing
     * because of the safe calls.
     */
    private var emptyView: View? = null
    private var recyclerView: RecyclerView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    init {
        // Attached in init, so it is in place before onCreateView, and it refers to views that are
        // only looked up later.
        controller.listener = object : CacheDataContext.DownloadListListener {
            private val changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

            override fun onDataUpdated() {
                emptyView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }

            override fun onEmpty() {
                if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48396).isSupported) {
                    return
                }
                updateViewState()
            }

            override fun onError() {
            }
        }
    }

    private fun updateViewState() {
        // This first check passes the fragment as an argument with a null target and the static
        // flag set, unlike the instance checks used elsewhere.
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, CacheHostFragment.changeQuickRedirect, true, 48398).isSupported) {
            return
        }
        // A second patch check with its own id guards the view switch. onDataUpdated makes the
        // list visible again.
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheHostFragment.changeQuickRedirect, false, 48401).isSupported) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, CacheHostFragment.changeQuickRedirect, false, 48405)
        if (proxyResult.isSupported) {
            // A supported patch supplies the view, which skips inflation and initView, so
            // emptyView, recyclerView and the adapter stay unset.
            return proxyResult.result as View?
        }
        // Runs on every view creation, so recreating the view sends the click event again.
        getOnShowEventParamsImpl()
        val view = inflater.inflate(R.layout.garvinia_fragment_vs_cache_host, container, false)
        initView(view)
        return view
    }

    override fun onDestroyView() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheHostFragment.changeQuickRedirect, false, 48404).isSupported) {
            return
        }
        super.onDestroyView()
        doFinalReportImpl()
    }

    private fun initView(view: View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(view), this, CacheHostFragment.changeQuickRedirect, false, 48406).isSupported) {
            return
        }
        emptyView = view.findViewById<LinearLayout>(R.id.vs_cache_list_empty_view)
        recyclerView = view.findViewById(R.id.vs_cache_host_rv)
        // With no item animator, data updates redraw rows without change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Set before the adapter is built, so the controller already has a context when
        // CacheListAdapter receives it.
        controller.context = context
        recyclerView?.adapter = CacheListAdapter(controller)
        // The page-show event fires only after the list is fully wired.
        onPageShow()
    }

    private fun getOnShowEventParamsImpl() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheHostFragment.changeQuickRedirect, false, 48403).isSupported) {
            return
        }
        DownloadEvents.sendEventGlobal("vs_my_download_item_click", hashMapOf(
            "is_vs" to "1"
        ))
    }

    private fun onPageShow(){
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheHostFragment.changeQuickRedirect, false, 48400).isSupported) {
            return
        }
        DownloadEvents.sendEventGlobal("vs_my_download_list_page_show", hashMapOf(
            "is_vs" to "1"
        ))
    }

    private fun doFinalReportImpl() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheHostFragment.changeQuickRedirect, false, 48399).isSupported) {
            return
        }
    }
}
