/*
 * Runs the anchor's sticker layer for a live room. onCreate reads the room and schedule info from
 * the data center, builds an AnchorStickerPresenter and registers a toolbar listener that opens
 * the sticker picker. Picked stickers arrive as ItemHolder events, are drawn as DecorationView
 * children of the content view, are logged, and usually start a 30-second timer per type slot.
 * Text edits go through InputDialog or TopicInputDialog into submitDecorationText and the
 * presenter. After a change, onDecorationsPosted uploads the placed stickers as JSON and stores
 * them in settings under the owner id; onDestroy dismisses dialogs, disposes timers and resets the
 * shared prop ids.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import live.base.robust.JsonUtils
import app.live.callback.BitFlags
import com.bytedance.android.live.broadcast.api.IBroadcastService
import app.broadcast.resolution.LiveScheduledInfo
import app.logging.LogUtils
import app.common.util.LiveTypeHelper
import app.common.util.isAudioLive
import app.common.util.isPortrait
import app.common.util.isVideoLive
import com.bytedance.android.live.renberex.api.IInteractService
import app.core.ServiceManager
import app.ui.toast.ToastUtils
import com.bytedance.android.livesdk.R
import app.live.events.ItemHolder
import com.bytedance.android.livesdk.chatroom.event.StickerPositionEvent
import app.live.gift.layer.AbsInteractionFragment
import app.live.interaction.InputDialog
import app.live.sticker.text.StickerDialogFragment
import app.live.sticker.text.TopicInputDialog
import app.live.banner.AnnouncementSettingListener
import app.live.banner.InviteHelper
import app.live.linkmode.FunctionTypeLogger
import com.bytedance.android.livesdk.chatroom.log.StickerLogger
import app.live.chatroom.proto.DecorationInfo
import com.bytedance.android.livesdk.chatroom.presenter.AnchorStickerPresenter
import app.live.fans.widget.DecorationView
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.live.broadcast.toolbar.ToolbarManager2
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.model3.MicSeat
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the presenter's callback and as every DecorationView's listener, so edits, drags and
 * saves made on a sticker come back here; stickerViews, pkBounds, contentView and mPresenter
 * belong to StickerWrapperWidget.
 */
class AnchorStickerWrapperWidget : StickerWrapperWidget(), AnchorStickerPresenter.Callback, DecorationView.Listener {
    companion object {
        /**
         * Lives in the companion, so all instances share it. It is set to true when the picker
         * opens with a non-empty decorationMod, and false otherwise; onEvent reads it to clear the
         * topic text when the picked sticker has no tags.
         */
        private var pickerOpened = false
        @JvmStatic
        var firstPropId: Long = 0
            private set
        @JvmStatic
        var secondPropId: Long = 0
            private set
    }

    /**
     * Reported as use_status of live_picture_prop_use in onDestroy: "use" when true, else
     * "unused".
     */
    internal var hasUsedSticker = false
    /**
     * Reported as use_status of live_character_prop_use in onDestroy.
     */
    internal var isStickerInUse = false
    /**
     * Set from AnchorStickerPresenter.getDecorationType before text input. The dialogs use it as
     * their limit, and submitDecorationText uses it for its length check.
     */
    private var maxTextLength = 0
    private var stickerData: DecorationInfo? = null
    /**
     * Timeout for type-1 stickers; any previous one is disposed before a new one replaces it.
     */
    private var firstTimer: Disposable? = null
    /**
     * Timeout for stickers whose type is not 1.
     */
    private var secondTimer: Disposable? = null
    /**
     * Mirrored into pkBounds[1], so stickers recompute their allowed area when the audio chat mode
     * changes.
     */
    private var audioChatPlayMode = 0
    /**
     * subType of the sticker most recently created in onDecorationHidden. The value 3 sends text
     * input to TopicInputDialog and submitTopicText; -1 means no sticker has been created yet.
     */
    private var lastDecorationType = -1

    /**
     * Registered with ToolbarManager2 for ToolbarButton.DECORATION in onCreate.
     */
    private val decorationClickListener = DecorationClickBehavior()

    inner class DecorationClickBehavior : ToolbarManager3.ToolbarListener {
        // The guards run in order: an active link mode, flag 64 in data_link_state, then the
        // draw-guess game. Each shows a toast and returns before the picker opens.
        override fun onClick(v: View) {
            if (ServiceManager.getService(IInteractService::class.java).linkMode != 0) {
                ToastUtils.showToast(context, R.string.garvinia_live_cannot_decoration_while_interacting)
                return
            }

            val dataCenter = dataCenter
            if (dataCenter != null) {
                val currentMode = dataCenter.get("data_link_state", 0)
                // data_link_state defaults to 0, so a missing entry does not block the picker.
                if (BitFlags.hasFlags(currentMode, 64)) {
                    ToastUtils.showToast(context, R.string.garvinia_live_cannot_decoration_while_interacting)
                    return
                }
            }
            if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame) {
                ToastUtils.showToast(context, R.string.garvinia_live_cannot_decoration_while_drawing)
                return
            }

            if (isAudioLive(dataCenter) || isVideoLive(dataCenter)) {
                StickerLogger.logAnchorPropClick()
            }

            // With a non-empty decorationMod the picker opens only when context itself is a
            // FragmentActivity. The other branch unwraps ContextWrapper layers through
            // findFragmentActivity.
            if (!stickerData?.decorationMod.isNullOrEmpty()) {
                if (context is FragmentActivity) {
                    pickerOpened = true
                    val args = Bundle()
                    // If an appointment sticker is already placed, the first one found pre-fills
                    // the picker's title and text.
                    stickerViews.find {
                        it.getRoomDecoration().isAppointment
                    }?.let {
                        val roomDecoration = it.getRoomDecoration()
                        args.putString("extra_compose_title", roomDecoration.mainTag?.title)
                        args.putString("extra_compose_content", presenter2.getDecorationText(roomDecoration))
                    }
                    StickerDialogFragment.show((context as FragmentActivity).supportFragmentManager, dataCenter, stickerData, args)
                }
            } else {
                pickerOpened = false
                (findFragmentActivity(context))?.let { StickerDialogFragment.show(it.supportFragmentManager, dataCenter, stickerData) }
            }
        }
    }

    override fun getLayoutId() = R.layout.garvinia_widget_decoration_wrapper
    override fun showTimetable(decorationList: List<MicSeat>) {
        // Posted to the content view's message queue so the stickers are added on the UI thread
        // later. All are shown with the timetable flag, logged, and then uploaded and saved once.
        contentView.post {
            for (roomDecoration in decorationList) {
                showDecoration(roomDecoration, true)
                onDecorationAdded(roomDecoration)
            }
            onDecorationsPosted()
        }
    }

    override fun onDecorationsPosted() {
        // collectDecorations returns an empty list while the view is invalid, but the upload still
        // reads stickerViews directly. The settings store the Gson JSON of the list together with
        // the owner id it belongs to.
        val needSaveAppointments = collectDecorations()
        sendDecorationsToServer()
        val appointmentsJson = JsonUtils.getGson().toJson(needSaveAppointments)
        LiveSettingKeys2.ROOM_DECORATION_ANCHOR_ID.value = ownerId
        LiveSettingKeys2.ROOM_DECORATION_LIST.value = appointmentsJson
    }

    override fun onTextUpdated(s: String?, roomDecoration: MicSeat?) {
        // Asks for new sticker text. Appointment (special-seat) stickers open the announcement
        // dialog when that service is enabled, and the forenotice dialog otherwise. Other stickers
        // go through an edit check, then reuse or create an input dialog.
        if (!isViewValid) {
            return
        }
        // The non-null assertion makes a non-null roomDecoration a precondition; null throws here.
        val appointment = roomDecoration!!.isSpecialSeat
        if (appointment) {
            val announceService: IAnnouncementService? = ServiceManager.getService(IAnnouncementService::class.java)
            if (announceService != null && announceService.enable()) {
                announceService.openAnnouncementSettingDialog(context, false, false, listener = AnnouncementSettingListener(this))
            } else {
                // True only when schedule info exists and its scheduledTimeWords is non-empty.
                val hasTimeText = liveScheduledInfo != null && !TextUtils.isEmpty(liveScheduledInfo?.scheduledTimeWords)
                ServiceManager.getService(IBroadcastService::class.java).openForenoticeDialog(context, false, hasTimeText, liveScheduledInfo, InviteHelper(this, roomDecoration), 0, "room_sticker")
            }
            maxTextLength = AnchorStickerPresenter.getDecorationType(roomDecoration)
            return
        } else {
            // Editing is allowed when the presenter has no decorationInfo or it reports canEdit.
            val editEnabled = presenter2.decorationInfo.let { it == null || it.canEdit }
            // subType 3 is the topic sticker, which stays editable
            if (!editEnabled && roomDecoration.subType != 3) {
                // The toast shows decorationInfo.prompt; the fixed string is used only when
                // decorationInfo is null.
                ToastUtils.showText(context, presenter2.decorationInfo.let {
                    if (it != null) it.prompt else presenter2.getText(R.string.garvinia_decoration_can_not_edit_text)
                })
                return
            }
        }
        maxTextLength = AnchorStickerPresenter.getDecorationType(roomDecoration)
        dataCenter.put("data_pre_show_keyboard", true)
        val localInputDialog = inputDialog
        // A new dialog is built when no InputDialog is open or a topic dialog exists. Otherwise
        // the open InputDialog only has its text replaced with s.
        if (localInputDialog == null || topicInputDialog != null) {
            findFragmentActivity(context)?.let { activity ->
                if (lastDecorationType != 3) {
                    // A null s becomes an empty string, and the hint is formatted with
                    // maxTextLength.
                    inputDialog = InputDialog.newInstance(s.orEmpty(), context.getString(R.string.garvinia_decoration_text_hint, maxTextLength), maxTextLength, false, true)
                    inputDialog?.listener = inputCallback
                    // FragmentManager throws IllegalStateException when a dialog is shown after
                    // state was saved. Clearing the reference lets the next tap build a fresh
                    // dialog.
                    try {
                        inputDialog?.show(activity.supportFragmentManager, "AnchorStickerWrapperWidget")
                    } catch (ignore: IllegalStateException) {
                        inputDialog = null
                    }
                } else {
                    topicInputDialog = TopicInputDialog.newInstance(s, context.getString(R.string.garvinia_topic_stickers_input_hint), maxTextLength, false, true, roomDecoration.id)
                    topicInputDialog?.callback = topicInputCallback
                    try {
                        topicInputDialog?.show(activity.supportFragmentManager, "AnchorStickerWrapperWidget")
                    } catch (ignore: IllegalStateException) {
                        topicInputDialog = null
                    }
                }
            }
        } else {
            localInputDialog.setText(s)
        }
    }

    override fun showToast(s: String) {
        // Off the main thread the toast is dropped with an error log; on it, the toast shows only
        // while the view is valid.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            LogUtils.error("AnchorStickerWrapperWidget", "show toast in non ui thread")
        } else if (isViewValid) {
            ToastUtils.showText(context, s)
        }
    }

    override fun onInputCancelled() {
        if (isViewValid) {
            dismissInputDialogs()
        }
    }

    override fun clearInputText() {
        inputDialog?.clearText()
        topicInputDialog?.clearText()
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // "data_room" must already be in the data center; the assertion throws otherwise. room and
        // ownerId must be set before the presenter is built below, because the presenter takes
        // both.
        room = dataCenter.get<Room>("data_room", null)!!
        isPortrait(dataCenter)
        if (room.owner != null) {
            ownerId = room.owner.id
        }
        liveScheduledInfo = dataCenter.get<LiveScheduledInfo>("data_live_scheduled_info", null)
        // The payload is a Pair of LiveScheduledInfo and a Boolean "from profile" flag. It acts
        // only on the special-seat entries in stickerData's decorationText, so nothing happens
        // before setStickerData supplies data.
        dataCenter.observe("data_live_scheduled_info_from_profile", Observer<KVData> {
            val pair = it?.getData<Pair<*, *>>()
            if (pair is Pair<*, *>) {
                val scheduledInfo = pair.first as LiveScheduledInfo
                val fromProfile = pair.second as Boolean
                stickerData?.decorationText?.filter { it.isSpecialSeat }?.forEach { passive ->
                    if (fromProfile) {
                        if (!scheduledInfo.masterSwitch) {
                            removeDecoration(passive, false)
                        } else {
                            showDecoration(passive, false)
                        }
                    } else {
                        // Any other update first stores the schedule in the widget, the presenter
                        // and the data center. It then shows the sticker with the time words as
                        // timetable text, or removes it and uploads the list when masterSwitch or
                        // the forenotice setting is off.
                        liveScheduledInfo = scheduledInfo
                        presenter2.scheduledInfo = liveScheduledInfo
                        dataCenter.put("data_live_scheduled_info", presenter2.scheduledInfo)
                        val showDialog = LiveSettingKeys2.SHOW_LIVE_FORENOTICE_DECORATION.value
                        if (scheduledInfo.masterSwitch && showDialog) {
                            showDecoration(passive, false)
                            submitDecorationText(scheduledInfo.scheduledTimeWords, true, 0, false)
                        } else {
                            onDecorationSaved(passive)
                            LiveSettingKeys2.SHOW_LIVE_FORENOTICE_DECORATION.value = showDialog
                            onDecorationsPosted()
                        }
                    }
                }
            }
        })
        // The presenter starts from the room's decorationList. attached(this) routes its callbacks
        // to this widget; presenter2 is valid only from here on.
        mPresenter = AnchorStickerPresenter(room.id, ownerId, room.decorationList, room.livePlatformSource)
        presenter2.scheduledInfo = liveScheduledInfo
        presenter2.attached(this)
        ToolbarManager2.getInstance().register(ToolbarButton.DECORATION, decorationClickListener)
        // Sticker choices from the picker arrive as ItemHolder events.
        subscribeEvent(ItemHolder::class.java, Consumer<ItemHolder> { it: ItemHolder ->
            onEvent(it)
        })
        // These three keys are handled in handleKvData.
        dataCenter.observe("cmd_update_sticker_position", this, true)
                .observe("cmd_update_sticker_visible", this)
                .observe("data_room_audio_chat_play_mode", this)
    }

    override fun onDestroy() {
        // Dialogs, prop ids and timers are cleared before super.onDestroy. The prop ids are
        // static, so they would otherwise outlive this widget.
        dismissInputDialogs()
        secondPropId = 0L
        firstPropId = 0L
        disposeTimer(firstTimer)
        disposeTimer(secondTimer)
        super.onDestroy()

        val useAll = if (isStickerInUse) "use" else "unused"
        val useGallery = if (hasUsedSticker) "use" else "unused"
        val roomId = room.id

        val params = HashMap<String, String>()
        if (room.owner != null) {
            params["anchor_id"] = room.owner.id.toString()
        }
        params["room_id"] = roomId.toString()
        params["use_status"] = useGallery
        // Both logs share one params map. use_status is overwritten between the calls, so the
        // first carries the picture status and the second the character status.
        EventTracker.getInstance().sendLog("live_picture_prop_use", params, EventParams().apply {
            eventPage = "live_take_detail"
            action = "other"
            page = "live_take"
        })
        params["use_status"] = useAll
        EventTracker.getInstance().sendLog("live_character_prop_use", params, EventParams().apply {
            eventPage = "live_take_detail"
            action = "other"
            page = "live_take"
        })
    }

    fun onEvent(itemHolder: ItemHolder?) {
        // Places a sticker chosen in the picker.
        if (!isViewValid) {
            return
        }
        val roomDecoration = itemHolder?.item
        if (roomDecoration != null) {
            val mainTag = roomDecoration.mainTag
            // Link or plain main tags submit their content at once, with fromTimetable equal to
            // isPlain. maxTextLength is set first because the length check applies when
            // fromTimetable is false.
            if (mainTag != null && (mainTag.isLink || mainTag.isPlain)) {
                val editable = AnchorStickerPresenter.getDecorationType(roomDecoration)
                maxTextLength = editable
                submitDecorationText(mainTag.content, mainTag.isPlain, 0, false)
            } else if (pickerOpened && CollectionUtils.isEmpty(roomDecoration.tags)) {
                presenter2.currentTopicText = ""
            }

            val announceService: IAnnouncementService? = ServiceManager.getService(IAnnouncementService::class.java)
            // Announcement stickers (subType 1) are drawn only after the announcement panel
            // returns content. onDecorationAdded still runs right away, before that callback.
            if (roomDecoration.subType == 1 && announceService != null && announceService.enable()) {
                announceService.operateAnnouncementFromStickPanel(context, object : IAnnouncementService.AnnouncementStickerCallback {
                    override fun onStickerSelected(content: String) {
                        (mPresenter as? AnchorStickerPresenter)?.apply {
                            announcementInfo = announceService.getAnnouncementInfo(this@AnchorStickerWrapperWidget.context, null)
                        }
                        roomDecoration.content = content
                        showDecoration(roomDecoration, false)
                    }
                })
            } else {
                showDecoration(roomDecoration, false)
            }
            onDecorationAdded(roomDecoration)
        }
    }

    override fun onDecorationAdded(decoration: MicSeat) {
        // Logs the sticker's show event and starts its timeout. Type 1 counts as a text sticker
        // and also defines the timer slot below, so the two checks always agree.
        val isTextSticker = decoration.type == 1
        val params = HashMap<String, String>().also {
            it["room_id"] = room.id.toString()
            if (room.owner != null) {
                it["anchor_id"] = room.owner.id.toString()
            }
            it["prop_id"] = decoration.id.toString()
            it["live_type"] = LiveTypeHelper.typeToString(room?.streamType)
        }
        if (isTextSticker) {
            val words = presenter2.getDecorationText(decoration)
            params["words"] = words
            FunctionTypeLogger.fillFunctionType(params, ServiceManager.getService(IInteractService::class.java).currentScene)
            params["user_type"] = if (dataCenter.get("data_is_anchor", false)) "anchor" else "user"
            // Blank text ends the method before the show log, and no timer is started.
            if (words.isBlank()) {
                LogUtils.warn("AnchorStickerWrapperWidget", "sticker show text sticker usage, empty content, aborting")
                return
            }
        }
        EventTracker.getInstance().sendLog(if (isTextSticker) "live_character_prop_show" else "live_picture_prop_show", params, EventParams().apply {
            eventPage = "live_take_detail"
            action = "other"
            page = "live_take"
        })

        val first = decoration.type == 1
        disposeTimer(if (first) firstTimer else secondTimer)
        // After 30 seconds StickerTimeoutConsumer runs on the main thread with this decoration,
        // unless a newer sticker in the same slot disposed the timer first.
        val disposable = Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(StickerTimeoutConsumer(this, decoration))
        if (first) {
            firstTimer = disposable
        } else {
            secondTimer = disposable
        }
    }

    override fun handleKvData(data: KVData) {
        when (data.key) {
            "cmd_update_sticker_position" -> {
                val positionEvent = data.getData<StickerPositionEvent>()
                // The update is posted to the content view and applied later by
                // StickerPositionUpdater.
                if (isViewValid && context != null) {
                    contentView.post(StickerPositionUpdater(this, positionEvent))
                }
            }
            "cmd_update_sticker_visible" -> {
                val visible = data.getData<Boolean>()!!
                LogUtils.error("AnchorStickerWrapperWidget", "onDecorationVisibleChanged visible: $visible, mIsAnchor: true")
                if (isViewValid) {
                    // Showing re-adds the stickers saved while hidden, uploads them and then drops
                    // the snapshot.
                    if (visible) {
                        for (roomDecoration in savedDecorations) {
                            showDecoration(roomDecoration, false)
                        }
                        onDecorationsPosted()
                        savedDecorations = emptyList()
                    } else if (stickerViews.isNotEmpty()) {
                        savedDecorations = collectDecorations()
                        val iterator = stickerViews.iterator()
                        while (iterator.hasNext()) {
                            val decorationView = iterator.next()
                            (contentView as ViewGroup).removeView(decorationView)
                            iterator.remove()
                        }
                        sendDecorationsToServer()
                    }
                }
            }
            "data_room_audio_chat_play_mode" -> {
                // A null play mode counts as 0, which is written into pkBounds[1] and pushed to
                // every placed sticker.
                audioChatPlayMode = data.getData<Int>() ?: 0
                pkBounds[1] = audioChatPlayMode
                for (decorationView in stickerViews) {
                    decorationView.updateValidArea(pkBounds)
                }
            }
        }
    }

    override fun setStickerData(decorationInfo: DecorationInfo?) {
        stickerData = decorationInfo
    }

    override fun removeDecoration(decoration: MicSeat, animate: Boolean) {
        // Only types 1 and 2 reset a prop id; other types leave both unchanged.
        super.removeDecoration(decoration, animate)
        if (1 == decoration.type) {
            firstPropId = 0L
        } else if (2 == decoration.type) {
            secondPropId = 0L
        }
    }

    override fun onLayoutUpdated() {
        // A sticker moved or was dropped on the delete region: the list is uploaded again.
        onDecorationsPosted()
    }

    override fun onDraggingChanged(dragging: Boolean) {
        // The callback must be an AbsInteractionFragment; the cast throws otherwise.
        callback?.let {
            (it as AbsInteractionFragment).onStickerDragging(dragging)
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a108"
    }

    override fun onDecorationSaved(roomDecoration: MicSeat) {
        // Removes a sticker the user deleted. The timer slot follows isNormalSeat, and only
        // normal-seat stickers clear the saved topic and main tag and log the deletion.
        if (isViewValid) {
            disposeTimer(if (roomDecoration.isNormalSeat) firstTimer else secondTimer)
            removeDecoration(roomDecoration)
            if (roomDecoration.isNormalSeat) {
                presenter2.clearSavedTopic()
                val decoration = presenter2.findDecoration(stickerViews)
                decoration?.mainTag = null
                val text = presenter2.getDecorationText(roomDecoration)
                StickerLogger.logDecorationDelete(roomDecoration, text)
            }
        }
    }

    override fun onDecorationHidden(decoration: MicSeat, isTimetable: Boolean) {
        // Creates and adds the view for a sticker. lastDecorationType is updated here for every
        // sticker, whatever its type.
        val decorationView = DecorationView(containerView as ViewGroup, decoration, true, false, pkBounds, this)
        lastDecorationType = decoration.subType
        if (decoration.type == 1) {
            // For timetable stickers the presenter's decoration is set before the text is read, so
            // getDecorationText uses it.
            if (isTimetable) {
                presenter2.setDecoration(decoration)
            }
            decorationView.setText(presenter2.getDecorationText(decoration))
            // Stores the raw content, which submitDecorationText uses when it gets empty text.
            lastText = decoration.content
        }
        stickerViews.add(decorationView)
        (contentView as ViewGroup).addView(decorationView)
        if (1 == decoration.type) {
            firstPropId = decoration.id
        } else if (2 == decoration.type) {
            secondPropId = decoration.id
        }
        // Applies the current bounds last, after the view is in the layout.
        decorationView.updateValidArea(pkBounds)
    }

    /** The announcement sticker shows the schedule set in the announcement dialog (AnnouncementSettingListener). */
    fun updateAnnouncementSticker(text: String?, fromTimetable: Boolean) {
        // Uses the default timetableTime of 0 and saveContent of false.
        submitDecorationText(text, fromTimetable)
    }

    /** Moves the placed stickers into [area] (StickerPositionUpdater). */
    fun updateValidArea(area: IntArray) {
        // The copy keeps later changes to the caller's array from reaching pkBounds.
        pkBounds = area.copyOf()
        for (decorationView in stickerViews) {
            decorationView.updateValidArea(pkBounds)
        }
    }

    fun dismissInputDialogs() {
        // The dialog references are cleared by their own onDismiss callbacks, not here.
        inputDialog?.nc(true, false)
        topicInputDialog?.hideKeyboard()
    }

    fun submitDecorationText(s: String?, fromTimetable: Boolean, timetableTime: Long = 0L, saveContent: Boolean = false) {
        // Guards run in order: locked text, then the edit window for user edits, then length.
        // Timetable text skips the last two.
        if (presenter2.isTextLocked) {
            return
        }
        // Set before the edit check, so a rejected user edit still leaves isModifying true.
        presenter2.isModifying = !fromTimetable
        if (!fromTimetable && !presenter2.isEditAllowed) {
            ToastUtils.showText(context, context.getString(R.string.garvinia_modify_decoration_text, LiveSettingKeys.DECO_TEXT_MODIFY_TIME.value))
            return
        }
        var text = s
        // Empty or null s falls back to lastText, which is never null, so the assertion below
        // cannot fail. Example: with maxTextLength 10, a 12-character user edit shows the hint
        // toast and is not submitted.
        if (TextUtils.isEmpty(text)) {
            text = lastText
        }
        if (!fromTimetable && text!!.length > maxTextLength) {
            ToastUtils.showText(context, context.getString(R.string.garvinia_decoration_text_hint, maxTextLength))
            return
        }
        // Topic stickers (lastDecorationType 3) submit with firstPropId and saveContent and log
        // the submission; other stickers send plain text.
        if (lastDecorationType != 3) {
            presenter2.submitText(text)
        } else {
            presenter2.submitTopicText(text, firstPropId, saveContent)
            StickerLogger.logTextSubmit(presenter2.findDecoration(stickerViews), text, saveContent)
        }
    }

    override fun updateDecorationText(text: String) {
        // Writes the text into type-1 views only, then uploads. An invalid view returns early and
        // skips the upload.
        if (!isViewValid) {
            return
        }
        for (decorationView in stickerViews) {
            if (decorationView.getType() != 1) {
                continue
            }

            decorationView.setText(text)
        }

        onDecorationsPosted()
    }

    override fun refreshDecorationTexts() {
        // Type-1 views restore their text through restoreText, then the list is uploaded. Nothing
        // happens while the view is invalid.
        if (!isViewValid) {
            return
        }
        for (decorationView in stickerViews) {
            if (decorationView.getType() != 1) {
                continue
            }
            decorationView.restoreText()
        }
        onDecorationsPosted()
    }

    fun collectDecorations(): List<MicSeat> {
        // Snapshots the placed stickers' room decorations in view order.
        return if (!isViewValid) {
            emptyList()
        } else mutableListOf<MicSeat>().also {
            stickerViews.forEach { stickerView ->
                it.add(stickerView.getRoomDecoration())
            }
        }
    }

    fun sendDecorationsToServer() {
        // Each view's getDecorationInfo is one array element, in stickerViews order. No views give
        // an empty array.
        val array = JSONArray()
        var decorationInfo: JSONObject?
        for (decorationView in stickerViews) {
            decorationInfo = decorationView.getDecorationInfo()
            array.put(decorationInfo)
        }
        presenter2.uploadDecorations(array.toString())
    }

    val presenter2: AnchorStickerPresenter
        get() = mPresenter as AnchorStickerPresenter

    private val inputCallback = object : InputDialog.InputListener {
        // Clearing the reference makes the next onTextUpdated build a new dialog instead of
        // reusing this one.
        override fun onDismiss(input: String?) {
            inputDialog = null
        }

        override fun onConfirm(input: String?) {
            // Submitted as a user edit, so the edit window and length checks apply.
            submitDecorationText(input, false, 0, false)
        }
    }
    private var inputDialog: InputDialog? = null
    /**
     * Stickers taken off screen while hidden, restored when visible becomes true.
     */
    private var savedDecorations: List<MicSeat> = emptyList()
    private val topicInputCallback = object : TopicInputDialog.InputCallback {
        // val1 is passed as timetableTime and val2 as saveContent.
        override fun onSubmit(input: String, val1: Long, val2: Boolean) {
            submitDecorationText(input, false, val1, val2)
        }

        override fun onDismiss(input: String) {
            topicInputDialog = null
        }
    }
    private var topicInputDialog: TopicInputDialog? = null

    /**
     * Raw content of the last type-1 sticker drawn, used as fallback text.
     */
    private var lastText = ""

    private fun disposeTimer(disposable: Disposable?) {
        // Null-safe and skips timers that were already disposed.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun findFragmentActivity(context: Context): FragmentActivity? {
        // FragmentActivity is itself a ContextWrapper, so its branch must come first. Wrappers are
        // unwrapped through baseContext until one is found; any other Context gives null.
        return when (context) {
            is FragmentActivity -> {
                context
            }
            is ContextWrapper -> {
                findFragmentActivity(context.baseContext)
            }
            else -> {
                null
            }
        }
    }
}
