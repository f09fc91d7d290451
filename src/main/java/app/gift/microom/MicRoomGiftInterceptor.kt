/*
 * Answers checkAsync for gift items through a Boolean callback, using the room stored in the
 * DataCenter, the IMicRoomService and the current user. GiftInfo items without forPortal get false
 * at once. When willNext(room) holds, the room owner gets a toast and true. Other users see a
 * confirm dialog only once, and its buttons answer through OkClickListener (false) or
 * CancelClickListener (true). isPlaying and isGiftValid look only at forPortal and the banner
 * fields.
 */
package app.gift.microom

import app.prefs.LiveSettingKeys2
import android.content.Context
import app.common.util.OptionalHelpers.ResultCallback
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.gift.factory.GiftBannerPlugin
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo
import app.live.ui2.DialogFactory
import app.prefs.LivePluginProperties
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class MicRoomGiftInterceptor(
    dataCenter: DataCenter,
    context: Context
) : GiftBannerPlugin(dataCenter, context) {


    override fun checkAsync(
        item: ItemBase<*>?,
        callback: ResultCallback<Boolean>?
    ) {
        val data = item?.data
        // Only GiftInfo data is rejected here; other data types, and null data, continue to the
        // room checks.
        if (data is GiftInfo && !data.forPortal) {
            callback?.accept(false)
            return
        }
        val service = ServiceLocator.getService(IMicRoomService::class.java)
        val room: Room? = dataCenter.get("data_room", null)
        val userService = ServiceLocator.getService(IUserService::class.java)
        val currentUser = userService?.user()?.currentUser
        if (service != null && service.willNext(room)) {
            if (room?.ownerUserId == currentUser?.id) {
                val channelInfo = room?.officialChannelInfo
                // Default when officialChannelInfo is absent; the toast shows tick / 60 with
                // integer division, so 300 gives 5, 150 gives 2 and anything under 60 gives 0.
                var tick: Long = 300
                if (channelInfo != null) {
                    tick = channelInfo.forbiddenBeforeEnd
                }
                ToastUtils.showToast(
                    ScreenUtils2.getFormattedString(
                        R.string.garvinia_mic_room_end_status,
                        tick / 60
                    )
                )
                // The owner path answers immediately after the toast, with no dialog.
                callback?.accept(true)
            } else {
                // The dialog is offered only while this flag is false.
                if (!LiveSettingKeys2.MIC_ROOM_GIFT_NOTIFY.get()) {
                    val dialog = DialogFactory.getInstance().createBuilder(getContext())
                    dialog.setMessage(R.string.garvinia_mic_room_end_tip)
                    // The callback is not answered here; only the button listeners answer it:
                    // index 0 gives false and index 1 gives true.
                    dialog.setButton(
                            0,
                            R.string.garvinia_ok,
                            OkClickListener(callback)
                        )
                        .setButton(
                            1,
                            R.string.garvinia_cancel,
                            CancelClickListener(callback)
                        )
                        .show()
                    // Set right after show, so later calls take the false branch even if the user
                    // never clicks a button.
                    LiveSettingKeys2.MIC_ROOM_GIFT_NOTIFY.set(true)
                } else {
                    callback?.accept(false)
                }
            }
        } else {
            callback?.accept(false)
        }
    }

    override fun isPlaying(item: ItemBase<*>?): Boolean {
        val data = item?.data
        return if (data is GiftInfo) {
            data.forPortal
        } else false
    }

    override fun isGiftValid(gift: GiftInfo): Boolean {
        // Requires forPortal, a non-null banner, and a bannerSchemeUrl that is null or empty.
        return gift.forPortal && gift.giftBanner != null && gift.bannerSchemeUrl.isNullOrEmpty()
    }
}
