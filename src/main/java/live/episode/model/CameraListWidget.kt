/*
 * Shows a horizontal camera list for a VS room and moves its container when linked rooms appear or
 * disappear. attachView must run first: it binds the RecyclerView, the container and the
 * CameraListAdapter, then subscribes to two DataCenter keys whose changes arrive in onChanged.
 * onCameraListReady puts an entry built from the current room ahead of the fetched cameras and
 * picks the selected camera. hasLinkRoom is the state shared between onChanged and
 * updateContentLayout.
 */
package live.episode.model

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.banner.LiveWidgetHost
import app.common.util.ScreenUtils2
import app.live.message.LinkedRoomMessage
import app.live.message.presenter.BasePresenter2
import app.live.room.VsPlayerContext
import app.live.vs.entry.EntryInfo
import com.bytedance.android.live.ui.EdgeTransparentLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import android.view.View

class CameraListWidget : BasePresenter2<CameraListWidget.CameraListView?>(),
    OnMessageListener, CameraInfoCallback, Observer<KVData?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface CameraListView : LiveWidgetHost {
        fun getContainerView(): View
    }

    lateinit var recyclerView: RecyclerView
    lateinit var cameraAdapter: CameraListAdapter
    /**
     * Last known linked-room state. updateContentLayout runs only when an update flips it, and the
     * value also picks the container's transparent position.
     */
    var hasLinkRoom = false
    lateinit var contentView: EdgeTransparentLayout

    override fun attachView(view: CameraListView?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view
                ), this, changeQuickRedirect, false, 48488
            ).isSupported
        ) {
            return
        }
        super.attachView(view)
        // These lookups expect the container view to hold camera_info and camera_list_container.
        // The lateinit fields stay unset until attachView runs, and reading them earlier throws.
        recyclerView = view!!.getContainerView().findViewById(R.id.camera_info)
        contentView =
            view!!.getContainerView().findViewById(R.id.camera_list_container)
        cameraAdapter = CameraListAdapter(getDataCenter())
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                view!!.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        recyclerView.setAdapter(cameraAdapter)
        (contentView as EdgeTransparentLayout).transparentPosition = -1
        // Both keys feed onChanged, which works out hasLinkRoom again from whichever payload
        // arrives.
        getDataCenter().observe("vs_link_room_data", this, true)
        getDataCenter().observe("vs_data_update_link_room_info", this, true)
    }


    /**
     * Returns the patch result when a hot patch handles the call; otherwise it reads the
     * DataCenter from the attached view and throws if no view is attached.
     */
    fun getDataCenter(): DataCenter {
        val redirectTarget = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 48482
        )
        if (redirectTarget.isSupported) {
            return redirectTarget.result as DataCenter
        }
        return view!!.getDataCenter()
    }

    private fun updateContentLayout(show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    show
                ), this, changeQuickRedirect, false, 48489
            ).isSupported
        ) {
            return
        }
        // Only the third margin value varies: it is the link-room width dimension when show is
        // true and 0 otherwise, while the other three are passed as -3.
        UIUtils.updateLayoutMargin(
            contentView,
            -3,
            -3,
            if (show) ScreenUtils2.getDimensionInt(R.dimen.garvinia_vs_version_link_room_width) else 0,
            -3
        )
        // Uses the stored hasLinkRoom rather than show; onChanged assigns it before calling here,
        // so the two agree.
        contentView.transparentPosition = if (hasLinkRoom) 8 else -1
    }

    override fun onCameraListReady(items: List<VSCameraInfo>, selectedCamIndex: Long) {
        if (PatchProxy.proxy(
                arrayOf(
                    items,
                    selectedCamIndex
                ), this, changeQuickRedirect, false, 48487
            ).isSupported
        ) {
            return
        }
        //机位信息为空时直接更新列表
        if (items.isEmpty()) {
            cameraAdapter.updateData(items, selectedCamIndex)
            return
        }
        val vsPlayerContext = VsPlayerContext.findByCenter(getDataCenter())
        // Builds an entry for the room being watched from its episode extra and room fields; it is
        // null when no player context or room value is found.
        val curRoomCameraInfo: VSCameraInfo? = vsPlayerContext?.room?.value?.let { room ->
            val redirectTarget = PatchProxy.proxy(
                arrayOf<Any>(
                    room
                ), this, changeQuickRedirect, false, 48485
            )
            if (redirectTarget.isSupported) {
                return@let redirectTarget.result as VSCameraInfo
            }
            VSCameraInfo().apply {
                cameraId = room.episodeExtra.defaultCameraId
                cameraIdStr = cameraId.toString()
                title = room.episodeExtra.title
                cover = room.episodeExtra.cover
                verticalCover = room.getCover()
                streamUrl = room.getStreamUrl()
                style = room.episodeExtra.style
            }
        }

        //当前直播间的机位放在首位
        val finalCameraInfoList: MutableList<VSCameraInfo> = ArrayList()
        if (curRoomCameraInfo != null) {
            finalCameraInfoList.add(curRoomCameraInfo)
        }
        finalCameraInfoList.addAll(items)

        //设置机位选中的index
        var selectedId = selectedCamIndex
        // Worked case: a room default camera of 3 and fetched ids [5, 7] give list ids [3, 5, 7].
        // With selectedCamIndex 7, the adapter selects 7 and nothing else happens. With 0, the
        // adapter gets 3 as the default, and since 0 is not in the list, the first entry is
        // clicked through the adapter.
        val cameraIdList =
            finalCameraInfoList.map { it.cameraId }.toList()
        val defaultSelectedId =
            if (selectedCamIndex > 0) selectedCamIndex else finalCameraInfoList[0].cameraId
        cameraAdapter.updateData(finalCameraInfoList, defaultSelectedId)
        //选中的机位不在列表中时切到第一个机位
        if (selectedId !in cameraIdList) {
            cameraAdapter.onCameraClick(finalCameraInfoList[0])
        }
    }

    /**
     * Each key carries a different payload type, but both come down to whether a non-empty
     * linkedLiveRooms list exists, and a null payload counts as no link. The layout changes only
     * when that answer flips, so repeated identical updates are ignored.
     */
    override fun onChanged(kv: KVData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(kv), this, changeQuickRedirect, false, 48484
            ).isSupported || kv == null
        ) {
            return
        }
        when (kv.key) {
            "vs_link_room_data" -> {
                val entryInfo: EntryInfo? = kv.data as EntryInfo?
                val hasLink = (entryInfo != null && entryInfo.linkedLiveRooms != null
                        && entryInfo.linkedLiveRooms!!.isNotEmpty())
                if (hasLinkRoom != hasLink) {
                    hasLinkRoom = hasLink
                    updateContentLayout(hasLink)
                }
            }

            "vs_data_update_link_room_info" -> {
                val message = kv.data as LinkedRoomMessage?
                val hasLink = (message != null && message.linkedLiveRooms != null
                        && message.linkedLiveRooms!!.isNotEmpty())
                if (hasLinkRoom != hasLink) {
                    hasLinkRoom = hasLink
                    updateContentLayout(hasLink)
                }
            }

            else -> {}
        }
    }

    /**
     * Incoming messages are ignored; link-room changes reach this widget through the DataCenter
     * keys.
     */
    override fun onMessage(message: IMessage) {}
}
