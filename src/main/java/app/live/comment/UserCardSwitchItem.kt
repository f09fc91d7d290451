/*
 * Controls whether users' profile cards can be opened in a room, and syncs the choice to the
 * server. The switch starts from the room's auth status and defaults to on when the room or status
 * is missing. Turning it on sends the update immediately. Turning it off first asks for
 * confirmation in a non-cancellable dialog, whose buttons either send the update or restore the
 * switch. updateBanStatus keeps only one request in flight through the inherited disposable.
 * Specific API errors show the server's prompt and flip the item back in the player view's
 * adapter, while other failures are ignored. Each toggle with a room present is logged with anchor
 * and room ids.
 */
package app.live.comment

import android.content.DialogInterface
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.host.HostControl
import app.loading.ApiException
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class UserCardSwitchItem(
    val room: Room?,
    val ability: HostControl
) : SwitchItem(
    ScreenUtils2.getString(R.string.garvinia_setting_open_user_profile),
    checked = room?.roomAuthStatus?.isEnableUserCard ?: true
) {
    /**
     * If room is null, only the superclass state change happens: no request, dialog or log.
     */
    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(holder, (if (checked) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                43855
            ).isSupported
        ) {
            return
        }
        super.setChecked(holder, checked)
        val switchButton = holder.switchButton
        if (room != null) {
            if (checked) {
                updateBanStatus(room.ownerUserId, room.id, true)
            } else {
                // The config flag only chooses which of two warning texts the dialog shows.
                val closeTipVaule =
                    LiveConfigSettingKeys.LIVE_ANCHOR_AT_USER_ANONYMOUS.value
                val builder = CommonDialog.Builder(
                        holder.itemView.context,
                        0
                    ).setMessage(
                        if (closeTipVaule) {
                            R.string.garvinia_close_open_user_profile_tip_new
                        } else {
                            R.string.garvinia_close_open_user_profile_tip
                        }
                    )
                    .setButton(
                        0,
                        R.string.garvinia_confirm_close,
                        object : DialogInterface.OnClickListener {
                            // On confirm, the switch is set off, a confirmation log is sent, and
                            // the server update is made with false.
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                if (PatchProxy.proxy(
                                        arrayOf(dialog, Integer.valueOf(which)),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        43850
                                    ).isSupported
                                ) {
                                    return
                                }
                                dialog.dismiss()
                                switchButton.setChecked(false)
                                EventTracker.getInstance().sendLog(
                                    "livesdk_profile_hide_confirm",
                                    buildAnalyticsParams(room)
                                )
                                updateBanStatus(room.ownerUserId, room.id, false)
                            }
                        }
                    )
                    .setButton(
                        1,
                        R.string.garvinia_confirm_not_close,
                        SwitchRestoreClickListener(
                            switchButton
                        )
                    )
                val dialogParams = builder.params
                // Back presses and outside taps are disabled, so the dialog can close only through
                // one of the two buttons, and each of them settles the switch.
                dialogParams.cancelable = false
                dialogParams.cancelableOnTouchOutside = false
                builder.show()
            }
            // This log is sent at toggle time, before any dialog answer. Its action is "open" when
            // the switch went off and "close" when it went on.
            val params = buildAnalyticsParams(room)
            params["action"] = if (!checked) "open" else "close"
            EventTracker.getInstance().sendLog("livesdk_profile_permission_switch", params)
        }
    }


    /**
     * Builds the shared analytics map with anchor_id from ownerUserId and room_id from idStr. A
     * patch redirect can supply its own map in place of this one.
     */
    fun buildAnalyticsParams(room: Room): MutableMap<String, String> {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(room),
            this,
            changeQuickRedirect,
            false,
            43853
        )
        if (patchRedirect.isSupported) {
            return patchRedirect.result as MutableMap<String, String>
        }
        val params: MutableMap<String, String> = HashMap()
        params["anchor_id"] = room.ownerUserId.toString()
        params["room_id"] = room.idStr
        return params
    }

    /**
     * Any earlier request is disposed first, so a quick on-off-on sequence leaves only the latest
     * request's result to be handled.
     */
    fun updateBanStatus(anchorId: Long, roomId: Long, banStatus: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(
                    anchorId,
                    roomId,
                    (if (banStatus) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                43854
            ).isSupported
        ) {
            return
        }
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable =
            (LiveUtils.createApi(
                RoomRetrofitApi::class.java
            ) as RoomRetrofitApi).updateBanUserCardStatus(
                anchorId,
                roomId,
                banStatus
            ).compose(RxTransformers.applySchedulers()).subscribe(
                NoOpConsumer.instance,
                object : Consumer<Throwable> {
                    override fun accept(th: Throwable) {
                        if (!PatchProxy.proxy(
                                arrayOf(th),
                                this,
                                changeQuickRedirect,
                                false,
                                43852
                            ).isSupported
                        ) {
                            // Only ApiException errors with code 10001 or 400001 react: they show
                            // the server's prompt and revert the item. Every other failure leaves
                            // the switch as it is.
                            if (th is ApiException) {
                                val apiException = th
                                if (apiException.errorCode == 10001 || apiException.errorCode == 400001) {
                                    ToastUtils.showToast(apiException.prompt)
                                    val playerView = ability.getPlayerView()
                                    // The revert goes through the player view's adapter, so it is
                                    // skipped when the host control has no player view.
                                    if (playerView != null) {
                                        SwitchItem.applyCheckedToAdapter(
                                            playerView,
                                            this@UserCardSwitchItem,
                                            !checked
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            )
    }

    private companion object {
        /**
         * This is the Robust redirect shared by the PatchProxy checks in this class and its
         * anonymous listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
