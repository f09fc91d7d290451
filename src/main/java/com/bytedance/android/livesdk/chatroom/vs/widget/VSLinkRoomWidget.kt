/*
 * Shows a "related live" entry with up to three room-owner avatars, driven by two data-center
 * keys: an EntryInfo under "vs_link_room_data" and a LinkedRoomMessage under
 * "vs_data_update_link_room_info". onInit asks LinkRoomManager to load linked rooms for the
 * current room. onBind renders whatever the data center already holds and then observes both keys,
 * and onChanged sends each update to the binder for that key. Both binders hide the whole widget
 * when the room list is empty and fill the avatar slots in order. A click opens the URI built by
 * LinkRoomManager and records a click event.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.message.LinkedRoomMessage
import app.live.stats.EventTracker
import app.live.room.VsPlayerContext
import app.live.vs.entry.EntryInfo
import app.live.vs.entry.LinkRoomManager
import app.common.image.ImageLoader
import app.live.room3.LiveServiceProvider
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.ui.EdgeTransparentLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData

open class VSLinkRoomWidget : LiveRecyclableWidget(), Observer<KVData>, View.OnClickListener {

    /**
     * Last EntryInfo received through onChanged; onReleaseData clears it, so a fresh bind starts
     * from null.
     */
    private var linkRoomData: EntryInfo? = null
    /**
     * Each view is looked up on first access, so these must not be read before the layout's
     * content view exists.
     */
    private val entryTextLazy = lazy { findViewById<TextView>(R.id.link_room_widget_entry_text) }
    private val avatar1Lazy = lazy { findViewById<HSImageView>(R.id.link_room_avatar_1) }
    private val avatar2Lazy = lazy { findViewById<HSImageView>(R.id.link_room_avatar_2) }
    private val avatar3Lazy = lazy { findViewById<HSImageView>(R.id.link_room_avatar_3) }
    private val avatar1ContainerLazy = lazy { findViewById<View>(R.id.link_room_avatar_1_container) }
    private val avatar2ContainerLazy = lazy { findViewById<View>(R.id.link_room_avatar_2_container) }
    private val avatar3ContainerLazy = lazy { findViewById<View>(R.id.link_room_avatar_3_container) }
    private val avatarContainerLazy = lazy { findViewById<EdgeTransparentLayout>(R.id.avatar_container) }
    /**
     * When false, bindLinkRoomData still renders but skips the shown-icon report, leaving it to
     * subclasses to call reportIconShown later.
     */
    protected var ready = true

    override fun getLayoutId() = R.layout.garvinia_vs_widget_link_room

    override fun onInit(args: Array<out Any>?) {
        avatarContainerLazy.value?.transparentPosition = 8
        // Passes the "data_room" value straight through; any result is expected to arrive later
        // through the observed keys.
        LinkRoomManager.loadLinkRoom(dataCenter, dataCenter.get("data_room", null))
    }

    override fun onBind(args: Array<out Any>?) {
        // linkRoomData is null on a fresh bind, so this hides the widget first; the next line can
        // then show it again if a message with rooms is already stored.
        bindLinkRoomData()
        bindLinkRoomInfo(dataCenter["vs_data_update_link_room_info", null])

        contentView.setOnClickListener(this)
        dataCenter?.observe("vs_link_room_data", this, true)
        dataCenter?.observe("vs_data_update_link_room_info", this, true)
    }

    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
        linkRoomData = null
    }

    private fun bindLinkRoomInfo(linkedRoomMessage: LinkedRoomMessage?) {
        // A null message leaves visibility untouched, unlike an empty room list, which hides the
        // widget.
        if (linkedRoomMessage == null) return
        if (linkedRoomMessage.linkedLiveRooms.isNullOrEmpty()) {
            contentView.visibility = View.GONE
            return
        }

        contentView.visibility = View.VISIBLE
        // Falls back to a fixed title when the message has none.
        entryTextView.text = linkedRoomMessage.entryTitle ?: "相关直播"
        val linkedRooms = linkedRoomMessage.linkedLiveRooms
        bindLinkedRoomAvatars(linkedRooms)
    }

    private fun bindLinkRoomData() {
        // With no EntryInfo, the run branch below hides the widget.
        linkRoomData?.let { entryInfo ->
            if (entryInfo.linkedLiveRooms.isNullOrEmpty()) {
                contentView.visibility = View.GONE
                return@let
            }

            contentView.visibility = View.VISIBLE
            entryTextView.text = entryInfo.entryText ?: "相关直播"
            val linkedRooms = entryInfo.linkedLiveRooms
            bindAvatars(linkedRooms)

            // Reporting happens after visibility is set, because reportIconShown checks that the
            // widget is visible.
            if (ready) {
                reportIconShown()
            }
        } ?: run {
            contentView.visibility = View.GONE
        }
    }

    protected fun reportIconShown() {
        if (contentView.visibility == View.VISIBLE) {
            // Logs only when a player context can be found for this data center.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe(RelevantIconShowAction)
        }
    }

    private fun bindAvatars(linkedRooms: List<Room?>?) {
        // Slots fill from the front. For a list of two rooms, slot 3 is hidden, slot 2 gets index
        // 1 and slot 1 gets index 0. A null room or owner hides its own slot without shifting the
        // later rooms forward.
        linkedRooms?.let {
            if (it.size >= 3) {
                avatar3View.bindAvatar(avatar3ContainerView, it[2]?.owner?.avatarMedium)
            } else {
                avatar3View.bindAvatar(avatar3ContainerView, null)
            }

            if (it.size >= 2) {
                avatar2View.bindAvatar(avatar2ContainerView, it[1]?.owner?.avatarMedium)
            } else {
                avatar2View.bindAvatar(avatar2ContainerView, null)
            }

            if (it.isNotEmpty()) {
                avatar1View.bindAvatar(avatar1ContainerView, it[0]?.owner?.avatarMedium)
            } else {
                avatar1View.bindAvatar(avatar1ContainerView, null)
            }
        }
    }

    /**
     * Same slot rule as bindAvatars, but entries here are non-null and the image comes from
     * LinkedRoom.avatarMedium.
     */
    private fun bindLinkedRoomAvatars(linkedRooms: List<LinkedRoomMessage.LinkedRoom>?) {
        linkedRooms?.let {
            if (it.size >= 3) {
                avatar3View.bindAvatar(avatar3ContainerView, it[2].avatarMedium)
            } else {
                avatar3View.bindAvatar(avatar3ContainerView, null)
            }

            if (it.size >= 2) {
                avatar2View.bindAvatar(avatar2ContainerView, it[1].avatarMedium)
            } else {
                avatar2View.bindAvatar(avatar2ContainerView, null)
            }

            if (it.isNotEmpty()) {
                avatar1View.bindAvatar(avatar1ContainerView, it[0].avatarMedium)
            } else {
                avatar1View.bindAvatar(avatar1ContainerView, null)
            }
        }
    }

    /**
     * Keeps the avatar and its container in step: both are shown and the image is loaded, or both
     * are gone when there is no image model.
     */
    private fun HSImageView.bindAvatar(containerView: View, imageModel: ImageModel?) {
        if (imageModel != null) {
            visibility = View.VISIBLE
            containerView.visibility = View.VISIBLE
            ImageLoader.showModelHS(this, imageModel)
        } else {
            visibility = View.GONE
            containerView.visibility = View.GONE
        }
    }

    override fun onChanged(kv: KVData?) {
        when (kv?.key) {
            "vs_link_room_data" -> {
                // A null payload clears the stored entry, and the rebind then hides the widget.
                linkRoomData = kv?.data as EntryInfo?
                bindLinkRoomData()
            }

            "vs_data_update_link_room_info" -> {
                // These casts fail at runtime if a key carries data of another type.
                bindLinkRoomInfo(kv?.data as LinkedRoomMessage?)
            }
        }
    }

    override fun onClick(v: View?) {
        // Does nothing when there is no data center, since both the URI and the tracker depend on
        // it.
        dataCenter?.let { dataCenter ->
            LiveServiceProvider.getLiveService()?.handleSchema(context, LinkRoomManager.buildLinkRoomUri(dataCenter))
            EventTracker.of(dataCenter).track("relevant_live_icon_click", null)
        }
    }

    private val entryTextView: TextView
        get() = entryTextLazy.value

    private val avatar1View: HSImageView
        get() = avatar1Lazy.value

    private val avatar1ContainerView: View
        get() = avatar1ContainerLazy.value

    private val avatar2View: HSImageView
        get() = avatar2Lazy.value

    private val avatar2ContainerView: View
        get() = avatar2ContainerLazy.value

    private val avatar3View: HSImageView
        get() = avatar3Lazy.value

    private val avatar3ContainerView: View
        get() = avatar3ContainerLazy.value
}
