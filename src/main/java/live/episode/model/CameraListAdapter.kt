/*
 * Lists the cameras of an episode in a RecyclerView and tracks which one is selected. updateData
 * replaces the list and the selection, and onBindViewHolder marks the row whose cameraId matches.
 * A row click comes back through onCameraClick, which changes the selection, posts a
 * StreamInfoEvent on the EventBus and records a tracking event for the DataCenter. Holders are
 * created through CameraViewHolder, and any holder whose item view already has a parent is logged
 * and reported.
 */
package live.episode.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.events.EventBus
import app.live.events.StreamInfoEvent
import app.live.room.VsPlayerContext
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter

class CameraListAdapter(private val dataCenter: DataCenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CameraViewHolder.CameraClickCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private val cameraInfos: MutableList<VSCameraInfo> = mutableListOf()
    /**
     * Starts at 0, which no click can select because onCameraClick rejects ids of 0 or below.
     */
    private var selectedCameraId: Long = 0L

    override fun onCameraClick(cameraInfo: VSCameraInfo) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(cameraInfo), this, CameraListAdapter.changeQuickRedirect, false, 48466).isSupported) {
            return
        }
        // With 5 selected, a click on 5 or on 0 does nothing. A click on 7 selects 7 and rebinds
        // every row, so the old and new highlights both update, then posts the stream switch.
        if (selectedCameraId == cameraInfo.cameraId || cameraInfo.cameraId <= 0) return
        selectedCameraId = cameraInfo.cameraId
        notifyDataSetChanged()
        EventBus.getInstance().post(StreamInfoEvent().apply {
            streamId = cameraInfo.cameraId
            streamUrl = cameraInfo.streamUrl
            quality = cameraInfo.style
        })
        EventTracker.of(dataCenter).track(
            "live_machine_click",
            mapOf("vs_machine_id" to "${cameraInfo.cameraId}", "vs_machine_type" to if (VsPlayerContext.findByCenter(
                    dataCenter
                )?.room?.value?.episodeExtra?.id == cameraInfo.cameraId
            ) "major" else "others"),
        )
    }


    override fun getItemCount(): Int {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CameraListAdapter.changeQuickRedirect, false, 48468)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return cameraInfos.size
    }

    fun updateData(data: List<VSCameraInfo>, selectedCameraId: Long) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(
                data,
                selectedCameraId
            ), this, CameraListAdapter.changeQuickRedirect, false, 48471).isSupported
        ) {
            return
        }
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        cameraInfos.clear()
        cameraInfos.addAll(data)
        this.selectedCameraId = selectedCameraId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(
                viewHolder,
                position
            ), this, CameraListAdapter.changeQuickRedirect, false, 48469).isSupported
        ) {
            return
        }
        // Skips positions outside the current list, and holders of any other type are left
        // unbound.
        if (position !in cameraInfos.indices) return
        (viewHolder as? CameraViewHolder)?.apply {
            val cameraInfo = cameraInfos[position]
            onBindData(cameraInfo, position)
            onBindSelectStatus(cameraInfo.cameraId == selectedCameraId)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Two patch checks run in turn: first one keyed to AdapterPatchHolder, then the adapter's
        // own, whose result takes the place of a newly created holder.
        val patchResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf(
                parent,
                viewType
            ), this, AdapterPatchHolder.changeQuickRedirect, false, 135350
        )
        if (patchResult.isSupported) {
            return patchResult.result as RecyclerView.ViewHolder
        }
        val proxyResult =
            com.meituan.robust.PatchProxy.proxy(arrayOf(
                parent,
                viewType
            ), this, CameraListAdapter.changeQuickRedirect, false, 48470)
        val viewHolder: CameraViewHolder = if (proxyResult.isSupported) {
            proxyResult.result as CameraViewHolder
        } else {
            CameraViewHolder.ViewHolderCompanion.create(parent, this)
        }
        // Reports holders whose item view is already attached to a parent
        try {
            // Both branches log under the same tag. Only the attached case goes to ErrorReporter,
            // with the holder and parent class names and the view type.
            if (viewHolder.itemView.parent != null) {
                val errMsg = "onCreateViewHolder getParent() != null crash hook," +
                    " holder ${viewHolder::class.java.name} parent ${parent::class.java.name} viewType $viewType"
                Logger.w(
                    "findViewHolderCrash",
                    errMsg
                )
                ErrorReporter.report(errMsg)
            } else {
                val infoMsg = "itemView parent is null"
                Logger.w(
                    "findViewHolderCrash",
                    infoMsg
                )
            }
        } catch (exception: Exception) {
            // Any exception from the check is printed, and the holder is still returned.
            exception.printStackTrace()
        }
        return viewHolder
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(holder), this, CameraListAdapter.changeQuickRedirect, false, 48467).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)
        (holder as? CameraViewHolder)?.apply {
            // onBindLog runs on every attach, not once per bind, so a row that leaves and
            // re-enters the window calls it again.
            onBindLog(dataCenter)
        }
    }
}
