/*
 * Binds one song of a KTV room's song queue to a row view and wires that row's buttons. bindMusic
 * fills in the cover, title, author, the requester's avatar and nickname, and the position label.
 * It then picks which of the up and link-mic buttons show from the viewer's role, read from global
 * singletons on each call, and ends with updateLayout, which caps the text widths to match the
 * visible buttons. updateChangeRoomButton separately decides the change-room button and reruns
 * updateLayout when it shows it. Remove asks for confirmation first; confirming passes the song to
 * the view model and logs a "delete" event.
 */
package app.ktv.room.music.item

import app.prefs.LiveSettingKeys2
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.ImageLoader
import app.common.util.ResUtil
import app.core.ServiceManager
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import app.live.player.state2.LinkPlayerState
import app.live.room.InteractionViewModel
import app.live.ui2.CommonDialog
import app.prefs.LivePluginProperties
import app.common.util.ImageLoader2
import live.base.robust.LinkInRoomDataHolder

class CacheDataContext(
    val viewModel: KtvRoomDialogViewModel?,
    private val contentView: View,
    private val dataCenter: DataCenter
) {
    /**
     * sequence num
     */
    private val sequenceNum: TextView by lazy {
        // Each child view is looked up in contentView once, on first access, and the same instance
        // is reused on every later bind of this row.
        contentView.findViewById(R.id.sequence_num)
    }

    /**
     * delete button
     */
    private val removeButton: View by lazy {
        contentView.findViewById(R.id.remove)
    }

    /**
     * 置顶
     */
    private val upButton: View by lazy {
        contentView.findViewById(R.id.up)
    }

    /**
     * music cover
     */
    private val musicCover: HSImageView by lazy {
        contentView.findViewById(R.id.music_cover)
    }

    /**
     * music name
     */
    private val musicName: TextView by lazy {
        contentView.findViewById(R.id.music_name)
    }

    /**
     * music author
     */
    private val musicAuthor: TextView by lazy {
        contentView.findViewById(R.id.music_author)
    }


    private val userAvatar: HSImageView by lazy {
        contentView.findViewById(R.id.user_avatar)
    }


    private val userName: TextView by lazy {
        contentView.findViewById(R.id.user_name)
    }

    /**
     * change room button
     */
    private val changeRoom: TextView by lazy {
        contentView.findViewById(R.id.change_room_start_song)
    }

    /**
     * link mic button
     */
    private val sytaTo: TextView by lazy {
        contentView.findViewById(R.id.link_mic)
    }

    fun updateLayout() {
        // Widths depend on which buttons are VISIBLE. Example: up hidden and remove shown cap both
        // the title and the author; up and remove both hidden let the title take the wider content
        // width.
        if (!upButton.isVisible && removeButton.isVisible) {
            musicName.maxWidth = ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_music_content_item_music_name_width)
            musicAuthor.maxWidth = ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_music_content_item_music_author)
        }
        if (!upButton.isVisible && !removeButton.isVisible) {
            musicName.maxWidth = ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_music_content_item_content_width)
        }

        // Runs last, so it overrides the title width set above. With up hidden, remove shown and
        // change-room shown, musicName ends at the min width while musicAuthor keeps the width
        // from the first check.
        if (sytaTo.isVisible || changeRoom.isVisible) {
            musicName.maxWidth = ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_music_content_item_music_name_min_width)
        }

    }

    companion object VisibilityHelper {
        /**
         * Extension helpers that are visible inside this class through the companion object.
         */
        fun View.hide() {
            setVisibility(View.GONE);
        }

        fun View.show() {
            setVisibility(View.VISIBLE);
        }

        /**
         * Only VISIBLE counts, so INVISIBLE and GONE are both treated as absent by updateLayout.
         */
        val View.isVisible: Boolean get() {
            return getVisibility() == View.VISIBLE
        }
    }

    fun getRoleName(isAnchor: Boolean): String {
        // Checked in order, so the first match wins. An admin who is also in the guest link state
        // reports "administrator", and value 2 is the same test isGuest uses.
        return if (isAnchor) {
            "anchor"
        } else if (isAdmin) {
            "administrator"
        } else if (LinkPlayerState.inst().value == 2) {
            "guest"
        } else {
            "user"
        }
    }

    /**
     * impl data binding
     */
    fun bindMusic(music: AccompanimentSong, isHost: Boolean, index: Int) {
        ImageLoader.setUrlImage(musicCover, music.music.newCoverUrl)
        musicName.text = music.music.mTitle.trim()
        musicAuthor.text = ResUtil.getFormattedString(
            R.string.garvinia_ktv_room_music_owner_name,
            music.music.mAuthor.trim()
        )
        val avatarUrl: ImageModel? = music.music.orderInfo?.userInfo?.avatarThumb
        ImageLoader2.loadImageScaled(userAvatar, avatarUrl, userAvatar.width, userAvatar.height,
            R.drawable.garvinia_ic_withdraw_default_avatar, 0, 0f, false, null)
        val name = music.music.orderInfo?.userInfo?.nickname
        // The nickname is null when the song has no order info or user info.
        userName.text = name
        val audioTalkEnabled = isAudioTalkEnabled
        val guest = isGuest

        // show index pending or number
        val indexText: String = if (index == -1) {
            ResUtil.getString(R.string.garvinia_ktv_room_pending_sequence)
        } else {
            (index + 1).toString()
        }
        sequenceNum.text = indexText
        // Shown on every bind, so a row that was hidden before displays its label again.
        sequenceNum.show()

        // delete button background
        removeButton.background =
            ResUtil.getDrawable(R.drawable.garvinia_ktv_selected_music_remove_new_style)

        // Only admins or users for whom isAudioTalkEnabled is true get the extra buttons. A guest
        // who is the host gets the sticky button. A non-guest gets link-mic only when
        // AUDIO_TALK_NEED_VERIFY is on. Every branch sets both upButton and sytaTo, so a recycled
        // row never keeps a stale button.
        if (isAdmin || audioTalkEnabled) {
            if (!guest) {
                upButton.hide()
                if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value) {
                    sytaTo.show()
                    sytaTo.setOnClickListener(
                        UpLinkMusicClickListener(this, music))
                } else {
                    sytaTo.hide()
                }
            } else {
                if (isHost) {
                    sytaTo.hide()
                    // make song top
                    upButton.show()
                    upButton.setOnClickListener(
                        StickyMusicClickListener(this, music, audioTalkEnabled))
                } else {
                    upButton.hide()
                    sytaTo.hide()
                }
            }
        } else {
            upButton.hide()
            sytaTo.hide()
        }

        // Called after the button visibilities are set, because the width caps depend on them.
        updateLayout()
        // A new listener is set on each bind and captures this song, so a recycled row removes the
        // song it now shows.
        removeButton.setOnClickListener(RemoveClickListener(music))
    }

    /**
     * hide content view
     */
    fun hideContentView() {
        contentView.hide()
    }

    /**
     * Read on every access, so each bind sees the current state. A missing view model or a null
     * value gives false.
     */
    val isAudioTalkEnabled: Boolean get() =
        InteractionViewModel.getOrCreate()?.isAnchor?.value ?: false

    /// 是不是管理员
    val isAdmin: Boolean get() =
        ServiceManager.getService(IUserService::class.java).user().isAdmin()

    val isGuest: Boolean get() =
        LinkPlayerState.inst().value == 2

    /** How many users are on the mic now (the room's linked users). */
    val onlineBroadcastingNum: Int get() =
        LinkInRoomDataHolder.inst().onlineCount

    /**
     * show content view
     */
    fun showContentView() {
        contentView.show()
    }

    /**
     * shows or hides the change room button
     */
    fun updateChangeRoomButton(index: Int) {
        // Every condition must hold. The index check shows the button only from the fifth position
        // on: index 3 hides it and index 4 shows it.
        if (!this.isAudioTalkEnabled &&
            !ServiceManager.getService(IUserService::class.java).user()
                .isBlockAnonymous() &&
            index > 3 &&
            !this.isGuest &&
            LiveSettingKeys.FASTMATCH_OPTIMIZE_V2_ENABLE.value.isKtvLinkingEnabled()
        ) {
            changeRoom.show()
            changeRoom.setOnClickListener(SongGuideClickListener)
            // The guide-shown event is reported each time this branch runs, which is once per call
            // that shows the button.
            ServiceManager.getService(IInteractService::class.java)
                .getAudioTalkService()
                .onGuideShow("song_guide", true)
            // Showing changeRoom triggers updateLayout's last check, so the title width is
            // recomputed here.
            updateLayout()
        } else {
            changeRoom.hide()
        }
    }

    /**
     * Holds no state, so one shared instance serves every remove dialog.
     */
    private object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    private inner class RemoveClickListener(private val song: AccompanimentSong) : View.OnClickListener {
        private inner class ConfirmListener : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                // With a null viewModel nothing is notified, but the event is still logged and the
                // dialog dismissed.
                viewModel?.onMusicChanged(song)

                // report stats
                val audioTalkEnabled = isAudioTalkEnabled
                // The audio-talk flag is passed as the anchor argument, so it takes precedence
                // over the admin and guest checks.
                val status = getRoleName(audioTalkEnabled)

                // A missing requester id is logged as an empty string instead of failing.
                KtvLogger.reportAnchorPrivinixOrderWithDefaults(
                    "delete",
                    song.music.mTitle,
                    song.music.id,
                    song.music.orderInfo?.userInfo?.userId?.toString() ?: "",
                    status, song.fromRequestType, song.getSongIdsString(), song.music.mAuthor)
                dialogInterface.dismiss()
            }
        }

        override fun onClick(view: View) {
            // A pageSize of 5 selects the cut-song wording. Any other value selects the
            // remove-song wording.
            val messageId = if (song.pageSize == 5) R.string.garvinia_ktv_room_confirm_cut_song else R.string.garvinia_ktv_room_confirm_remove_song
            val builder = CommonDialog.Builder(view.context, 4)
            // Not cancelable, so the dialog closes only through its two buttons, and both of them
            // dismiss it.
            builder.params.cancelable = false
            val removeDialogBuilder = builder.setButton(
                0,
                R.string.garvinia_confirm,
                ConfirmListener()
            )
                .setButton(
                    1,
                    R.string.garvinia_cancel,
                    CancelListener
                )
            // Local songs show the chosen text as the title with a fixed explanatory message;
            // other songs show the chosen text alone as the message.
            if (song.isLocal) {
                removeDialogBuilder.setTitle(messageId)
                removeDialogBuilder.setMessage(R.string.garvinia_ktv_room_confirm_remove_song_message)
            } else {
                removeDialogBuilder.setMessage(messageId)
            }
            removeDialogBuilder.show()
        }
    }
}
