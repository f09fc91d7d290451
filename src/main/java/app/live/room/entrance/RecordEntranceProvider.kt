/*
 * Builds the record menu entries and icons for a live room, and decides whether the anchor or
 * audience record entrance should show. getAnchorItems and buildRecordItems add each MenuItem2
 * only when a RecordFileUtils room check passes. The two should-show methods combine a settings
 * flag with the size of those lists. Every drawable and string is loaded through ResUtil.
 */
package app.live.room.entrance

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.common.util.ResUtil
import app.live.chatroom.proto.MenuItem2
import app.live.recordpreview.RecordFileUtils
import app.ui.util.LiveTypeResolver
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

object RecordEntranceProvider {


    /**
     * True picks the live record icon and false the landscape one; the result is nullable, as
     * ContextCompat.getDrawable returns Drawable?.
     */
    fun getRecordDrawable(isLiveMode: Boolean) = if (isLiveMode) {
        ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_live_record)
    } else {
        ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_record_landscape)
    }

    fun getAnchorItems(room: Room?): List<MenuItem2> {
        val anchorItems = mutableListOf<MenuItem2>()
        // The anchor path passes true to checkRoomLogin, while buildRecordItems passes false for
        // the audience.
        if (RecordFileUtils.checkRoomLogin(true, room)) {
            // The anchor entry always uses the live-mode icon and shares id 1 with the audience
            // record entry.
            anchorItems.add(MenuItem2(1, ResUtil.getString(R.string.garvinia_live_record_item), getRecordDrawable(true)))
        }
        return anchorItems
    }

    fun buildRecordItems(isLiveMode: Boolean, room: Room? = null, shouldForceRegister: Boolean = false): MutableList<MenuItem2> {
        // shouldForceRegister adds both entries regardless of the room checks
        val items = mutableListOf<MenuItem2>()
        if (RecordFileUtils.checkRoomLogin(false, room) || shouldForceRegister) {
            items.add(MenuItem2(1, ResUtil.getString(R.string.garvinia_live_record_item), getRecordDrawable(isLiveMode)))
        }
        if (RecordFileUtils.isRoomRecordable(false, room) || shouldForceRegister) {
            // Entry id 3's label embeds the LIVE_BACK_RECORD_PLAY_SECONDS value, and its icon
            // comes from the audience branch of getRecordIcon, since isAnchor is false.
            items.add(MenuItem2(
                    3,
                    ResUtil.context.getString(R.string.garvinia_live_back_record_audience_item,
                            LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value),
                    getRecordIcon(false, isLiveMode)))
        }
        return items
    }

    fun getRecordIcon(isAnchor: Boolean, isLiveMode: Boolean): Drawable? {
        return if (isAnchor) {
            // Any backtrack value other than 1 to 4, such as 0, 6 or a negative, falls to the
            // five-minute icon.
            val iconResId = when (LiveTypeResolver.getBacktrackMinutes()) {
                1 -> R.drawable.garvinia_ic_anchor_backtrack_one_min
                2 -> R.drawable.garvinia_ic_anchor_backtrack_two_min
                3 -> R.drawable.garvinia_ic_anchor_backtrack_three_min
                4 -> R.drawable.garvinia_ic_anchor_backtrack_four_min
                else -> R.drawable.garvinia_ic_anchor_backtrack_five_min
            }
            ContextCompat.getDrawable(ResUtil.context, iconResId)
        } else {
            // Only exactly 60L selects the "60" icons; any other value, for example 45, gets the
            // "30" icons.
            val isRecording = LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value == 60L
            if (isRecording) {
                if (isLiveMode) {
                    ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_toolbar_audience_record_initial60)
                } else {
                    ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_toolbar_audience_record_initial60_land)
                }
            } else {
                if (isLiveMode) {
                    ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_toolbar_audience_record_30)
                } else {
                    ContextCompat.getDrawable(ResUtil.context, R.drawable.garvinia_ic_toolbar_audience_record_30_land)
                }
            }
        }
    }

    fun shouldShowAudienceEntrance(
            isLiveMode: Boolean,
            room: Room?
    ): Boolean {
        // More than one item means both entries must be present, as one entry alone gives size 1
        // and hides the entrance. shouldForceRegister stays false here, so the room checks alone
        // decide.
        return LiveSettingKeys.LIVE_COMBINE_RECORD_ENTRANCE_AUDIENCE.value
                && buildRecordItems(isLiveMode, room).size > 1
    }

    fun shouldShowAnchorEntrance(room: Room?): Boolean {
        // getAnchorItems adds at most one item, so the entrance shows when that item is present.
        return (LiveSettingKeys.LIVE_COMBINE_RECORD_ENTRANCE_ANCHOR.value
                || LiveSettingKeys.LIVE_MORE_DIALOG_ANCHOR_202107.value)
                && getAnchorItems(room).isNotEmpty()
    }
}
