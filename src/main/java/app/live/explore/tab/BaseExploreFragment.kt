/*
 * Serves as the base for explore tabs. It implements the room-page DialogManager contract with
 * neutral defaults: status INITIALIZED, no room, no player, never loading, and empty hooks.
 * Subclasses therefore override only what a tab needs. It subscribes to ActivityJumpRequest events
 * through the app event bus and tracks every subscription in one CompositeDisposable. Jump
 * requests that pass the visibility, recording and setting checks go to the listener supplied
 * through setRoomListener. resetState runs each time the view is destroyed.
 */
package app.live.explore.tab

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import live.util2.LiveUtils
import app.live.seat.ActivityJumpRequest
import app.live.model3.VoiceLiveTheme
import app.live.room.callback.DialogManager
import app.live.room.callback.RoomStatus
import app.core.ServiceLocator
import app.common.activity.BaseFragment
import app.common.util.ToastUtils
import app.events.EventBus
import app.room.log.RoomLogger
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

abstract class BaseExploreFragment : BaseFragment(), DialogManager {

    /**
     * Target of accepted jump requests; while null, jumps are dropped without any message.
     */
    var listener: DialogManager.RoomListener? = null
    /**
     * clear() rather than dispose() is used on this, so the composite stays usable and
     * subscriptions can be added again after clearSubscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call adds a new subscription, so calling it twice without clearSubscriptions delivers
     * every jump request twice.
     */
    override fun subscribeJumpRequest() {
        observe(ActivityJumpRequest::class.java, Consumer { onEvent(it) })
    }

    /**
     * Any subscription made here is disposed by clearSubscriptions.
     */
    fun <T> observe(clazz: Class<T>, consumer: Consumer<T>) {
        disposables.add(EventBus.getInstance().observeMain(clazz).subscribe(consumer))
    }

    override fun clearSubscriptions() {
        disposables.clear()
    }

    override fun setRoomListener(listener: DialogManager.RoomListener?) {
        this.listener = listener
    }

    /**
     * Neutral defaults: an explore tab is not a room, so it reports no room, no player and no
     * loading.
     */
    override fun getRoomStatus(): RoomStatus = RoomStatus.INITIALIZED

    override fun getFragment(): Fragment = this

    override fun getPlayerClient(): ILivePlayerClient? = null

    override fun onTimeChanged(secondsFromStart: Long) {}

    override fun onRoomReady() {}

    override fun onRoomPause() {}

    override fun onRoomError(error: String?) {}

    override fun isRoomLoading(): Boolean = false

    override fun onRoomClosed() {}

    override fun getRoom(): Room? = null

    override fun onPlayerStart() {}

    override fun setupPlayerSubject(subject: PublishSubject<Boolean>?) {}

    override fun onStreamStart() {}

    override fun onStreamStop() {}

    override fun bindSubject(subject: PublishSubject<Boolean>?) {}

    override fun preEnterRoom() {}

    override fun preFetchRoomInfo() {}

    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun handleOnSaveInstanceStateEvent() {}

    override fun prePullStream(usePreview: Boolean) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onRoomConfigurationChanged(newConfig: Configuration) {}

    /**
     * Called after super.onDestroyView, so subclasses can reset per-view state whenever the view
     * is torn down.
     */
    open fun resetState() {}

    /** The tab became the current page of the explore pager. */
    open fun onShow() {}

    /** The tab stopped being the current page. */
    open fun onHide() {}

    /** The user skipped the tab's card without entering it. */
    open fun onSkip() {}

    /** The tab's fragment was hidden without a page change. */
    open fun onFragmentHidden() {}

    /**
     * No-op hook for subclasses that react to feedback on a theme.
     */
    open fun onFeedbackEvent(event: VoiceLiveTheme) {}

    override fun addDisposable(disposable: Disposable?) {
        super.addDisposable(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetState()
    }

    /**
     * Checks run in order. A hidden tab with the setting on reports end-mic code 4 and stops, even
     * when recording. Otherwise, an active recording shows a toast, reports code 5 and stops.
     */
    fun onEvent(event: ActivityJumpRequest?) {
        event ?: return
        if (!userVisibleHint && LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.value.isEnabled) {
            RoomLogger.reportEndMic(4, this)
            return
        }
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip)
            RoomLogger.reportEndMic(5, this)
            return
        }
        val microLogType = ServiceLocator.getService(IMicRoomService::class.java)
        // A missing service or a non-mic room skips the tagging; the jump still proceeds without
        // the mic_room_jump_type extra.
        if (microLogType?.isMicRoom(null) == true) {
            event.extras.putString(
                "mic_room_jump_type",
                microLogType.changeTypeForLog
            )
        }
        // The extras go to the listener after any mic-room tag has been added to them.
        listener?.jumpToRoom(
            event.roomId,
            event.ownerId,
            event.enterMethod,
            event.enterFrom,
            event.extras
        )
    }

}
