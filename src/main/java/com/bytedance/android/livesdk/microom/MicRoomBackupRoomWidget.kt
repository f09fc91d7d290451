/*
 * Shows a cover image for the backup room, finding the image view once in onInit and, on each
 * bind, loading the large avatar of the official channel's living user from the room held in
 * dataCenter.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.RoundImageView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.image.ImageLoader

class MicRoomBackupRoomWidget : LiveRecyclableWidget() {

    private lateinit var mCoverView: RoundImageView

    override fun getLayoutId(): Int {
        return R.layout.garvinia_mic_room_backup_widget
    }

    override fun onInit(objects: Array<Any?>) {
        mCoverView = contentView.findViewById(R.id.backup_cover)
    }

    override fun onBind(objects: Array<Any?>?) {
        val room: Room? = dataCenter.get("data_room", null)
        // Any null link in this chain gives a null url, which is passed to ImageLoader unchanged.
        val url: ImageModel? = room?.officialChannelInfo?.livingUser?.avatarLarge
        ImageLoader.showModel(mCoverView, url)
    }

    /**
     * Nothing is released because this widget starts no timers or listeners.
     */
    override fun onReleaseData() {
    }
}
