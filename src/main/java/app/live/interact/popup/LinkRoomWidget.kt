/*
 * Drives the related-live-room toolbar button. onLoad binds its views, reads the room from the
 * DataCenter and observes two keys. onChanged fills the button from either an EntryInfo or a
 * LinkedRoomMessage. onClick opens the linked-room URI and logs the tap, and onUnload detaches the
 * observer registered in onLoad. hasCameraInfo, set once in onLoad, changes the rules: the
 * container is shown and titled even without linked rooms, and the avatar and lottie are not
 * touched.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.live.stats.EventTracker
import app.common.image.ImageLoader
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.message.LinkedRoomMessage
import app.live.room.VsPlayerContext
import app.live.room3.LiveServiceProvider
import live.episode.model.MoreIconTracker
import app.live.vs.entry.EntryInfo
import app.live.vs.entry.LinkRoomManager
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.RelevantIconShowAction
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

/**
 * 相关直播间的按钮组件
 */
class LinkRoomWidget(@JvmField val context: Context) : ToolbarManager3.ToolbarListener, Observer<KVData> {
    @JvmField
    var behaviorContainer: View? = null

    @JvmField
    var avatarContainer: View? = null

    @JvmField
    var avatarImage: HSImageView? = null

    @JvmField
    var lottieView: LottieAnimationView? = null

    @JvmField
    var titleView: TextView? = null

    /**
     * The latest EntryInfo from "vs_link_room_data". getTitle reads its entryText even when a
     * refresh comes from a LinkedRoomMessage.
     */
    @JvmField
    var linkRoomData: EntryInfo? = null

    @JvmField
    var dataCenter: DataCenter? = null

    /**
     * True when the room has at least one camera info. It is fixed in onLoad and checked by every
     * display path.
     */
    @JvmField
    var hasCameraInfo = false

    /**
     * 设置按钮title展示文案
     */
    fun getTitle(): String? {
        // Camera rooms win, then entryText, then the default label. For example, hasCameraInfo
        // false and a null entryText give "相关直播".
        return when {
            hasCameraInfo -> {
                // 视角直播间，Title需要修改为“更多视角”
                "更多视角"
            }
            linkRoomData?.entryText != null -> {
                linkRoomData!!.entryText
            }
            else -> {
                "相关直播"
            }
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                53821
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(
                    view,
                    dataCenter
                ), this, changeQuickRedirect, false, 53821
            )
        } else {
            view.context
            // The center is kept for refreshView and onClick; onClick and the camera logging skip
            // their work while it is null.
            this.dataCenter = dataCenter
            behaviorContainer = view.findViewById(
                R.id.link_room_behavior_container
            )
            avatarContainer = view.findViewById(
                R.id.link_avatar_container
            )
            avatarImage = view.findViewById(
                R.id.link_avatar_image
            )
            lottieView = view.findViewById(
                R.id.live_lottie
            )
            titleView = view.findViewById(
                R.id.link_room_title
            )
            // A missing "data_room" gives null and leaves hasCameraInfo false. An empty
            // cameraInfos list is also false, since 0 > 0 fails.
            val room = dataCenter.get("data_room", null) as Room?
            hasCameraInfo = (room?.episodeExtra?.cameraInfos?.size ?: 0) > 0

            // observe
            LinkRoomManager.loadLinkRoom(dataCenter, room)
            // Both keys are delivered to onChanged, which dispatches on KVData.key.
            dataCenter.observe(
                "vs_link_room_data",
                this,
                true
            )
            dataCenter.observe(
                "vs_data_update_link_room_info",
                this,
                true
            )
            // Camera rooms show the button at once with the camera title and log its display,
            // without waiting for linked-room data.
            if (hasCameraInfo) {
                behaviorContainer?.visibility = View.VISIBLE
                titleView?.text = getTitle()
                // get returns the tracker stored under "vs_camera_log_helper", with a newly built
                // MoreIconTracker passed as the fallback.
                dataCenter.get("vs_camera_log_helper", MoreIconTracker(dataCenter))
                    .reportMoreIconShow(false)
            }
        }
    }

    override fun onChanged(data: KVData?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                53823
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                53823
            )
        } else {
            // A null KVData and any other key fall through the when with no effect.
            when (data?.key) {
                "vs_link_room_data" -> {
                    // A null payload clears linkRoomData, and refreshView then hides the button
                    // unless the room has camera info.
                    linkRoomData = data.data as EntryInfo?
                    refreshView()
                }
                "vs_data_update_link_room_info" -> {
                    // This branch has its own PatchProxy index, 53820, and returns early when that
                    // index is dispatched.
                    val updateLinkRoomInfo = data.data as LinkedRoomMessage?
                    if (changeQuickRedirect != null && PatchProxy.isSupport(
                            arrayOf(updateLinkRoomInfo),
                            this,
                            changeQuickRedirect,
                            false,
                            53820
                        )
                    ) {
                        PatchProxy.accessDispatchVoid(
                            arrayOf(updateLinkRoomInfo),
                            this,
                            changeQuickRedirect,
                            false,
                            53820
                        )
                        return
                    }
                    // A null message leaves the view unchanged, unlike a null EntryInfo, which
                    // refreshView treats as no rooms.
                    if (updateLinkRoomInfo == null) {
                        return
                    }
                    val roomList = updateLinkRoomInfo.linkedLiveRooms
                    val len = if (roomList?.size != null) roomList.size else 0
                    // When hasCameraInfo is false, this branch requires len > 0, so roomList[0]
                    // below is in range.
                    if (len > 0 || hasCameraInfo) {
                        behaviorContainer?.visibility = View.VISIBLE
                        if (!hasCameraInfo) {
                            avatarContainer?.visibility = View.VISIBLE
                            lottieView?.playAnimation()
                            // This path takes avatarMedium from the linked room itself, while
                            // refreshView reads it from the room's owner.
                            ImageLoader.showModelHS(
                                avatarImage,
                                roomList?.get(0)?.avatarMedium
                            )
                        }
                        // getTitle does not read this message, so the title comes from camera info
                        // or the last EntryInfo.
                        titleView?.text = getTitle()
                    } else {
                        behaviorContainer?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Renders from linkRoomData by the same rules as the LinkedRoomMessage branch, then logs the
     * display. Camera rooms log through the camera tracker; otherwise RelevantIconShowAction goes
     * to the player context's loggerHelper.
     */
    private fun refreshView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                53819
            )
        ) {
            PatchProxy.accessDispatchVoid(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                53819
            )
        } else {
            val roomList = linkRoomData?.linkedLiveRooms
            val len = if (roomList?.size != null) roomList.size else 0
            if (len > 0 || hasCameraInfo) {
                behaviorContainer?.visibility = View.VISIBLE
                if (!hasCameraInfo) {
                    avatarContainer?.visibility = View.VISIBLE
                    lottieView?.playAnimation()
                    ImageLoader.showModelHS(
                        avatarImage,
                        linkRoomData?.linkedLiveRooms?.get(0)?.owner?.avatarMedium
                    )
                }
                titleView?.text = getTitle()
                if (hasCameraInfo) {
                    dataCenter?.also {
                        it.get("vs_camera_log_helper", MoreIconTracker(it))
                            .reportMoreIconShow(false)
                    }
                } else {
                    VsPlayerContext.findByCenter(dataCenter)?.loggerHelper
                        ?.observe(RelevantIconShowAction)
                }
            } else {
                behaviorContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Both steps need a DataCenter, so a tap before onLoad does nothing. The URI comes from
     * LinkRoomManager and opens through handleSchema only when a live service is returned; the
     * click is tracked with no parameters.
     */
    override fun onClick(view: View) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                53824
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                53824
            )
        } else {
            dataCenter?.also {
                LiveServiceProvider.getLiveService()
                    ?.handleSchema(context, LinkRoomManager.buildLinkRoomUri(it))
            }
            dataCenter?.also {
                EventTracker.of(it)
                    .track("relevant_live_icon_click", null)
            }
        }
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(view, center),
                this,
                changeQuickRedirect,
                false,
                53822
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(
                    view,
                    center
                ), this, changeQuickRedirect, false, 53822
            )
        } else {
            // Detaches this widget from the center, so onChanged no longer updates the views after
            // unload.
            center.removeObserver(this)
        }
    }

    /**
     * While this is null, every method runs its own body instead of dispatching through
     * PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
