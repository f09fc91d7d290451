/*
 * Shows a bottom entry with a row of linked-room avatars and a title, and opens a configured page
 * when tapped. onInit looks up the views; onBind wires the list, refreshes once and registers with
 * the message handler; onReleaseData unregisters it. Each linked-room message is stored on the
 * current room and triggers the same refresh, which hides the entry when there are no linked rooms
 * and records a show event whenever it is displayed.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.common.util.rx.Loader
import app.common.util.hasLinkedVsRooms
import app.common.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.room.LiveRoomViewModel
import app.toolbar.registry.WidgetConfig
import app.live.relevant.vs.RelevantIconClickTracker
import app.live.relevant.vs.VSLinkRoomMessageHandler
import app.live.relevant.vs.VSLinkedRoomAdapter
import app.live.relevant.vs.RelevantIconShowTracker
import app.live.banner.WidgetUtils
import app.live.ui2.FadingRecyclerView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@WidgetConfig(
    key = WidgetConfig.WidgetKey.MoreLiveEntry,
    type = WidgetConfig.AttachPosition.BOTTOM
)
@SuppressLint("InflateParams", "SetTextI18n")
class VSLinkedRoomEntryWidget : LiveRecyclableWidget(), VSLinkRoomMessageHandler.VSLinkRoomListener {
    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}
    private var avatarView: FadingRecyclerView? = null
    private var entryText: TextView? = null
    private var adapter = VSLinkedRoomAdapter()
    /**
     * Receives this widget as its listener in onBind and drops it in onReleaseData, so link
     * changes arrive only between the two.
     */
    private val dataObserver = VSLinkRoomMessageHandler()

    override fun onLinkedRoomChanged(vsLinkedRoomInfo: VSLinkedRoomInfo) {
        // Each PatchProxy check in this class lets an installed Robust patch replace the step it
        // guards; when supported, the original code is skipped.
        if (PatchProxy.proxy(arrayOf(vsLinkedRoomInfo), this, changeQuickRedirect, false, 51402).isSupported) {
            return
        }
        val room = dataCenter.room()
        // 注入vsLinkedRoomInfo
        room.episodeExtra?.vsLinkedRoomInfo = vsLinkedRoomInfo
        refreshEntry(room)
    }

    override fun onInit(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 51395).isSupported) {
            return
        }
        this.avatarView = findViewById<FadingRecyclerView>(R.id.avatar_area)
        this.entryText = findViewById<TextView>(R.id.entry_text)
        // Starting fade value; refreshEntry sets it to 0 when fewer than three rooms are linked.
        avatarView?.fading = 0.5f
    }

    override fun onBind(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 51396).isSupported) {
            return
        }
        // Reverse layout puts the first room at the end side of the row and fills toward the
        // start.
        avatarView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        avatarView?.adapter = adapter
        // Runs before the click listener and message registration, so visibility first reflects
        // the room state at bind time.
        refreshEntry(dataCenter.room())
        contentView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 51393).isSupported) {
                    return
                }

                val widget = this@VSLinkedRoomEntryWidget
                if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 51399).isSupported) {
                    return
                }
                if (!PatchProxy.proxy(arrayOfNulls(0), widget, changeQuickRedirect, false, 51400).isSupported) {
                    val loggerHelper = if (PatchProxy.proxy(arrayOfNulls(0), widget, changeQuickRedirect, false, 51401).isSupported) {
                        null
                    } else {
                        // A null view model or helper only skips click logging; the page still
                        // opens.
                        LiveRoomViewModel.getOrCreate(widget.dataCenter)?.loggerHelper
                    }
                    loggerHelper?.observe(RelevantIconClickTracker)
                    // The target page is a schema string from live config, parsed into a Uri and
                    // handed to the action handler from ServiceLocator.
                    val backupSchema = LiveConfigSettingKeys.VS_MERGE_LINKED_ROOMS_SCHEMA.value
                    (ServiceLocator.getService(ILiveActionHandler::class.java) as ILiveActionHandler).handle(
                        widget.context,
                        Uri.parse(backupSchema)
                    )
                }
            }

        })
        dataObserver.attachView(this)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51397).isSupported) {
            return
        }
        dataObserver.detachView()
    }


    private fun refreshEntry(room: Room) {
        if (PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 51394).isSupported) {
            return
        }
        // GONE removes the entry from layout, and neither the list nor the text is touched.
        if (!room.hasLinkedVsRooms()) {
            contentView.setVisibilityGone()
            return
        }
        with(room) {
            val vsLinkedRoomInfo = episodeExtra?.vsLinkedRoomInfo

            // 设置头像栏
            vsLinkedRoomInfo?.rooms?.also { linkedList ->
                if (linkedList.size >= 3) avatarView?.fading = 0.5f
                else avatarView?.fading = 0f
                adapter.updateData(linkedList)
            }

            // 设置文字
            entryText?.apply {
                text = vsLinkedRoomInfo?.title ?: "相关直播"
            }
        }
        contentView.setVisibilityVisible()
        // Runs on every refresh that shows the entry, including each one caused by a message, so
        // the show tracker can be observed several times per bind.
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51398).isSupported) {
            LiveRoomViewModel.getOrCreate(dataCenter)?.loggerHelper?.observe(
                RelevantIconShowTracker
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_vs_linked_room_entry

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun showError(error: Throwable) { WidgetUtils.logError(this, error) }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun <T> createLoader(): Loader<T>? = null
}
