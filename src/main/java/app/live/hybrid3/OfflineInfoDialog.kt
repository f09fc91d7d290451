/*
 * Shows a full-screen debug list of offline resource update records. onCreate closes the dialog at
 * once outside local tests. Otherwise it takes the records added since
 * DebugToolOverlay.debugCount, moves that count to the end of the list, gathers the template and
 * html ones into templateInfos, and shows those first. The switch swaps the adapter between
 * templateInfos and all new records, and the adapter drops any record whose URL path it already
 * holds.
 */
package app.live.hybrid3

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LocalTestUtils
import app.jsbridge.call.DebugToolOverlay
import g.a.a.a.analytics.OfflineResources
import g.a.a.a.analytics.UpdateRecords.UpdateRecord
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.uicomponent.compoundbutton.TranslucentSwitch
import java.net.URL

internal class OfflineInfoDialog(private val activity: Activity) : Dialog(
    activity,
    R.style.garvinia_common_right_dialog
) {
    private val adapter = DebugInfoAdapter()
    private var filteredInfos: List<UpdateRecord>? = null
    private val templateInfos = ArrayList<UpdateRecord>()
    private var showAll = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            LayoutInflater.from(
                context
            ).inflate(
                R.layout.garvinia_fragment_hybrid_offline_info,
                null
            )
        )
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The layout is already set, but returning here leaves the back button, list and switch
        // unwired.
        if (!LocalTestUtils.isLocalTest2()) {
            dismiss()
            return
        }
        findViewById<View>(R.id.back)?.setOnClickListener {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.intercept_info_rv)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OfflineInfoDialog.adapter
        }

        val records = OfflineResources.records
        val list = records?.entries
        if (list != null) {
            // only records added since the dialog was last shown
            filteredInfos = list.subList(DebugToolOverlay.debugCount.coerceAtMost(list.size), list.size).apply {
                DebugToolOverlay.debugCount = list.size
            }
        }
        // If records or its entries are null, filteredInfos stays null and the list starts empty.
        filteredInfos?.let {
            updateTemplates(it)
            if (showAll) {
                adapter.submitItems(templateInfos)
            } else {
                adapter.submitItems(filteredInfos)
            }
        }
        // Checked shows the template subset, matching the initial showAll of true; unchecked shows
        // every new record.
        findViewById<TranslucentSwitch>(R.id.show_main_switch).setOnCheckedChangeListener { _, checked ->
            showAll = checked
            if (checked) {
                adapter.submitItems(templateInfos)
            } else {
                adapter.submitItems(filteredInfos)
            }
        }
    }
    // collects the records of template and html resources
    private fun updateTemplates(list: List<UpdateRecord>) {
        // Only the URL path is tested, so query strings are ignored: /a/template.js and
        // /b/index.html are kept, /a/page.htm is not; a malformed url makes URL throw.
        list.forEach {
            val path = URL(it.url).path
            if (path != null && (path.endsWith("template.js") || path.endsWith("html"))) {
                templateInfos.add(it)
            }
        }
    }
    class DebugInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var urlView: TextView = view.findViewById(R.id.debug_info_url)
        var versionView: TextView = view.findViewById(R.id.debug_info_version)
        var offlineView: TextView = view.findViewById(R.id.debug_info_offline)
        var othersView: TextView = view.findViewById(R.id.debug_info_others)
    }
    class DebugInfoAdapter : RecyclerView.Adapter<DebugInfoViewHolder>() {
        private val items = mutableListOf<UpdateRecord>()
        /**
         * The timestamp fills the version view and only the URL path is shown.
         */
        override fun onBindViewHolder(holder: DebugInfoViewHolder, position: Int) {
            val info = items[position]
            holder.versionView.text =
                info.timestamp.toString()
            holder.urlView.text = URL(info.url).path
            holder.offlineView.text = info.succeeded.toString()
            holder.othersView.text = info.message
        }
        // skips records whose URL path is already listed
        fun submitItems(list: List<UpdateRecord>?) {
            items.clear()
            list?.forEach {
                var hasUrl = false
                // Compares against every item kept so far, so the first record for each path wins;
                // /x.js?v=1 and /x.js?v=2 count as the same path.
                items.forEach { uri ->
                    if (URL(it.url).path == URL(uri.url).path) hasUrl = true
                }
                if (!hasUrl) items.add(it)
            }
            // Refreshes the whole list, since items is rebuilt from scratch.
            notifyDataSetChanged()
        }
        override fun getItemCount(): Int {
            return items.size
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugInfoViewHolder {
            return DebugInfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_hybrid_debug_info, parent, false)
            )
        }
    }
}
