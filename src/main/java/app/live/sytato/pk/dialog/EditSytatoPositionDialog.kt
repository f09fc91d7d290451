/*
 * Shows a bottom sheet of actions for one link-mic seat: move to it, set, edit or delete its name,
 * toggle its lock, or cancel. onCreate inflates the layout, hides entries based on the scene, room
 * type, guest flag and settings, and may shift the position field by one before it reads the
 * seat's name and lock state from the link user info center. onClick then uses that same position
 * field for network requests, follow-up name dialogs and tracking logs. Each Rx subscription goes
 * into one CompositeDisposable, which is disposed when the window detaches.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.strings.StringHelper
import app.common.util.ResUtil
import app.common.util.gone
import app.common.util.rx.RxTransformers
import app.common.util.visible
import app.core.ServiceManager
import app.link.event.LinkLogger
import app.sytato.position.LinkPositionManager
import app.sytato.queue.LinkUserInfoCenter
import app.live.guest.connection.log.SeatNameLogger
import app.live.sytato.scene.LinkSceneHelper
import app.live.sytato.state.LinkRoomState
import app.live.room.RoomTypeHelper
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.ui.picker.PositionedDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Bottom dialog for editing a link-mic seat: move to it, name it, or lock it.
 */
class EditSytatoPositionDialog(
    mContext: Context,
    var position: Int,
    val room: Room?,
    val isGuest: Boolean
) : PositionedDialog(mContext, true), View.OnClickListener {

    /**
     * Set before the seat-move request and checked first, so repeated taps on change_position send
     * only one request while it is set.
     */
    var isUpdatingPosition = false
    var cancelView: TextView? = null
    var hintView: TextView? = null
    var changePositionView: TextView? = null
    var setPositionNameView: TextView? = null
    var editPositionNameView: TextView? = null
    var deletePositionNameView: TextView? = null
    var updatePositionView: TextView? = null
    var inputName: String = ""
    var positionName: String? = ""
    /**
     * Holds the move, delete and lock requests. After onDetachedFromWindow disposes it, RxJava
     * disposes anything added to it right away.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Read from the info center in onCreate, defaulting to 0. update_position flips it between 0
     * and 1, and any other value is treated like 0.
     */
    var lockState: Int = 0
    /**
     * Resolved when the dialog is built. If it is null, no seat name is found and lockState stays
     * 0.
     */
    val linkUserInfoCenter: LinkUserInfoCenter? =
        ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter as LinkUserInfoCenter?

    override fun onClick(v: View) {
        // Every branch reads the position field, which onCreate may already have shifted by one.
        when (v.id) {
            R.id.change_position -> {
                // The new position flow passes the move to LinkPositionManager and closes at once.
                // The older path below only runs in equal-anchor rooms and closes through
                // DismissAndReportConsumer after the request succeeds.
                if (LinkSceneHelper.isNewPositionFlow()) {
                    LinkPositionManager.getInstance()?.changePosition(position)
                    dismiss()
                } else if (RoomTypeHelper.isEqualAnchorRoom(room)) {
                    StringHelper.logWithNumber("updateLinkedPosition toPosition  : ", position, "EditSytatoPositionDialog")
                    if (!isUpdatingPosition && room != null) {
                        isUpdatingPosition = true
                        // The start time goes to both consumers so they can report how long the
                        // request took.
                        val currentTimeMillis = System.currentTimeMillis()
                        compositeDisposable.add(
                            NetworkManager.getInstance().getService(LinkApi::class.java)
                                .updateLinkerPosition(room.id, room.id, position, 5)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    DismissAndReportConsumer(this, currentTimeMillis),
                                    ReportErrorConsumer(this, currentTimeMillis)
                                )
                        )
                    }
                }
                // This click log is sent in all three cases, even when no move was made. seat_num
                // is 1-based, so a field value of 2 is logged as "3".
                val map = hashMapOf("live_type" to "video_live")
                LinkLogger.putCommonParams(map)
                LinkLogger.putAnchorParams(map)
                map["seat_num"] = (position + 1).toString()
                map["seat_name"] = positionName ?: ""
                map["setting_page"] = "edit_seat_setting"
                EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_seat_setting_click", map, Room::class.java)
            }
            R.id.set_position_name -> {
                // The dialog opens in first-edit mode with no current name, and the sheet closes
                // behind it.
                SeatNameDialog(context, position, room, isGuest = isGuest, isFirstEdit = true).show()
                dismiss()
                SeatNameLogger.reportSeatNameClick(position, isGuest, true)
            }
            R.id.edit_position_name -> {
                // The dialog starts with the current name, which may be null or empty if no seat
                // matched in onCreate.
                SeatNameDialog(context, position, room, positionName, isGuest).show()
                dismiss()
                SeatNameLogger.reportSeatNameClick(position, isGuest)
            }
            R.id.delete_position_name -> {
                if (room != null) {
                    SeatNameLogger.logDeleteName(positionName ?: "", position, isGuest)
                    // DeleteSuccessConsumer and ErrorConsumer receive this dialog to handle the
                    // result on the thread chosen by applySchedulers.
                    val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
                        .setPositionAttribute(room.id, position, "")
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(DeleteSuccessConsumer(this), ErrorConsumer(this))
                    compositeDisposable.add(disposable)
                }
            }
            R.id.update_position -> {
                val targetPosition = position
                // This is the state the request asks for: lockState 1 sends 0, and anything else
                // sends 1.
                val targetState = if (lockState == 1) 0 else 1
                if (room != null) {
                    val map = hashMapOf("live_type" to "video_live")
                    LinkLogger.putCommonParams(map)
                    LinkLogger.putAnchorParams(map)
                    // button_type comes from the state before the toggle. Here seat_num is the
                    // field value without the +1 used by the seat-setting log.
                    map["button_type"] = if (lockState == 0) "on" else "off"
                    map["seat_num"] = position.toString()
                    map["seat_name"] = positionName ?: ""
                    map["setting_page"] = "edit_seat_setting"
                    EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_seat_lock_click", map, Room::class.java)

                    // SetModeConsumer receives targetState so it can apply the new state once the
                    // request succeeds.
                    val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
                        .lockPostion(room.id, targetPosition, targetState)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(SetModeConsumer(this, targetState), DismissErrorConsumer(this))
                    compositeDisposable.add(disposable)
                }
            }
            R.id.cancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById below, because every `!!` lookup
        // fails if the layout lacks that id.
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_edit_sytato_position, null))
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        cancelView = findViewById(R.id.cancel)
        hintView = findViewById(R.id.hint)
        changePositionView = findViewById(R.id.change_position)
        setPositionNameView = findViewById(R.id.set_position_name)
        editPositionNameView = findViewById(R.id.edit_position_name)
        deletePositionNameView = findViewById(R.id.delete_position_name)
        updatePositionView = findViewById(R.id.update_position)
        cancelView?.setOnClickListener(this)
        changePositionView?.setOnClickListener(this)
        setPositionNameView?.setOnClickListener(this)
        editPositionNameView?.setOnClickListener(this)
        deletePositionNameView?.setOnClickListener(this)
        updatePositionView?.setOnClickListener(this)

        // Example: in a multi-link scene on the old flow, the move entry is hidden. On the new
        // flow it is hidden only when moving is restricted. Outside multi-link scenes, it is
        // hidden in audio scenes whose room is not an equal-anchor room.
        val hideChangePosition = if (LinkSceneHelper.isMultiLinkScene() && !LinkSceneHelper.isNewPositionFlow()) {
            true
        } else if (LinkSceneHelper.isMultiLinkScene() && LinkSceneHelper.isNewPositionFlow()
            && LinkSceneHelper.isChangePositionRestricted()
        ) {
            true
        } else {
            LinkSceneHelper.isAudioLinkScene() && !RoomTypeHelper.isEqualAnchorRoom(room)
        }
        if (hideChangePosition) {
            findViewById<View>(R.id.line_change_position)!!.gone()
            findViewById<TextView>(R.id.change_position)!!.gone()
        }
        // Guests never see the move or lock entries, whatever the scene checks decide.
        if (isGuest) {
            findViewById<View>(R.id.line_change_position)!!.gone()
            findViewById<TextView>(R.id.change_position)!!.gone()
            findViewById<View>(R.id.line_update_position)!!.gone()
            findViewById<TextView>(R.id.update_position)!!.gone()
        }
        // These rules only hide entries, so an entry stays hidden if any one of them hides it.
        if (LinkSceneHelper.isMultiLinkScene() && !LinkSceneHelper.isNewPositionFlow()) {
            findViewById<View>(R.id.line_update_position)!!.gone()
            findViewById<TextView>(R.id.update_position)!!.gone()
        }
        // In equal-anchor audio rooms, a setting can still remove the move entry even if nothing
        // above hid it.
        if (LinkSceneHelper.isAudioLinkScene() && RoomTypeHelper.isEqualAnchorRoom(room)) {
            if (!LiveSettingKeys.AUDIO_EQUAL_ANCHOR_CHANGE_POSITION_ENABLE.value) {
                findViewById<View>(R.id.line_change_position)!!.gone()
                findViewById<TextView>(R.id.change_position)!!.gone()
            }
        }

        // The hint shows the 1-based seat of the raw index, read before the shift below: a raw
        // index of 2 is shown as "3".
        val displayPosition = position + 1
        // Shift the position index in multi-link scenes and non-equal audio rooms
        if (LinkSceneHelper.isMultiLinkScene() && !LinkSceneHelper.isNewPositionFlow()
            || LinkSceneHelper.isAudioLinkScene() && !RoomTypeHelper.isEqualAnchorRoom(room)
        ) {
            // This changes the field itself. The seat lookup, the lock state and later onClick
            // requests all use the shifted index: a raw 2 becomes 3 while the hint still shows
            // "3".
            position++
        }

        // The first seat whose position equals the field supplies the name. With no match,
        // positionName keeps its empty default.
        linkUserInfoCenter?.let { center ->
            val info = center.seats.firstOrNull { it.position == position }
            if (info != null) {
                positionName = info.activeName
            }
        }

        // A non-empty name swaps set-name for edit and delete. With no name, the layout's own
        // default visibility stays as it is.
        if (!TextUtils.isEmpty(positionName)) {
            findViewById<TextView>(R.id.set_position_name)!!.gone()
            findViewById<View>(R.id.line_set_position_name)!!.gone()
            findViewById<TextView>(R.id.edit_position_name)!!.visible()
            findViewById<View>(R.id.line_edit_position_name)!!.visible()
            findViewById<TextView>(R.id.delete_position_name)!!.visible()
            findViewById<View>(R.id.line_delete_position_name)!!.visible()
        }
        // This runs after the name check on purpose, so a disabled room hides all three name
        // entries even after they were made visible above.
        if (LinkRoomState.isPositionNameDisabled()) {
            findViewById<TextView>(R.id.set_position_name)!!.gone()
            findViewById<View>(R.id.line_set_position_name)!!.gone()
            findViewById<TextView>(R.id.edit_position_name)!!.gone()
            findViewById<View>(R.id.line_edit_position_name)!!.gone()
            findViewById<TextView>(R.id.delete_position_name)!!.gone()
            findViewById<View>(R.id.line_delete_position_name)!!.gone()
        }

        hintView?.text = ResUtil.getFormattedString(R.string.garvinia_live_edit_sytato_position_title, displayPosition.toString())
        // Read after the shift, so the lock state belongs to the same seat used for the name
        // lookup.
        lockState = linkUserInfoCenter?.getPositionLockState(position) ?: 0
        findViewById<TextView>(R.id.update_position)!!.text = ResUtil.getString(
            if (lockState == 1) R.string.garvinia_live_edit_sytato_open_position
            else R.string.garvinia_live_edit_sytato_close_position
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here drops pending callbacks, so results arriving after the window detaches do
        // not touch this dialog.
        compositeDisposable.dispose()
    }
}
