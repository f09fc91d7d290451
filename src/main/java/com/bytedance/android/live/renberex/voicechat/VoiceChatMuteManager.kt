package com.bytedance.android.live.renberex.voicechat

import androidx.lifecycle.MutableLiveData
import app.common.util.room
import app.core.ServiceLocator
import app.live.degrade.VoiceChatRedirectHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The voice chat's mute state of the current user's own seat: whether the link list has the seat
 * silenced, and whether a silence or unsilence request is still waiting for its answer. The voice
 * chat admin context hands it out as its redirect.
 */
class VoiceChatMuteManager(@JvmField val dataCenter: DataCenter) : VoiceChatRedirectHolder {

    /** The tag of the voice chat's mute logs. */
    @JvmField val logTag = "voice_chat"

    /** True while a request to silence the own seat waits for its answer. */
    @JvmField var isSilenceRequesting = false

    /** True while a request to unsilence the own seat waits for its answer. */
    @JvmField var isUnSilenceRequesting = false

    /** Whether the own seat is silenced, as the list and the requests last said. */
    @JvmField val selfSilencedLiveData = MutableLiveData<Boolean>()

    /**
     * A list silence may be put back on the own seat only while no silence or unsilence request
     * is under way, as that request's answer sets the state itself.
     */
    fun canRevertListSilence(): Boolean = !isSilenceRequesting && !isUnSilenceRequesting

    /** A silence or unsilence request of the own seat failed: neither waits any more. */
    fun onRequestError(error: Throwable) {
        LogUtils.info("voice_chat", "mute request failed: $error")
        isSilenceRequesting = false
        isUnSilenceRequesting = false
    }

    /**
     * The list has the own seat silenced (listStatus nonzero) while the stream still sends sound:
     * the seat takes the list's silence again.
     */
    fun revertListSilence(listStatus: Int) {
        val silenced = listStatus != 0
        LogUtils.info("voice_chat", "revertListSilence status=$listStatus")
        dataCenter.put("data_self_is_silenced", silenced)
        selfSilencedLiveData.postValue(silenced)
    }

    interface MuteListener {
        fun onMuteSucceeded(userId: Long)
        fun onMuteFailed(userId: Long, error: Throwable?)
        fun onUnmuteSucceeded(userId: Long)
        fun onUnmuteFailed(userId: Long, error: Throwable?)
    }

    private val muteListeners = CopyOnWriteArrayList<MuteListener>()

    private val disposables = CompositeDisposable()

    fun addListener(listener: MuteListener) {
        if (!muteListeners.contains(listener)) muteListeners.add(listener)
    }

    fun removeListener(listener: MuteListener) {
        muteListeners.remove(listener)
    }

    val isSilenced: Boolean
        get() {
            val guests = guestSeats()
            return guests.isNotEmpty() && guests.all { it.silenceStatus != 0 }
        }

    private fun guestSeats() =
        ServiceLocator.getService(IInteractService::class.java)?.getLinkUserInfoCenter()?.getAudiences()
            ?.filter { it.user != null && it.user.id != KtvLinkHelper.getCurrentUserId() }
            ?: emptyList()

    private fun linkApi(): LinkApi = NetworkManager.getInstance().getService(LinkApi::class.java)

    @JvmOverloads
    fun silence(userId: Long, reset: Boolean = false) {
        val request = if (reset) linkApi().silence(dataCenter.room().id, userId, 0, true)
        else linkApi().silence(dataCenter.room().id, userId, 0)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ muteListeners.forEach { it.onMuteSucceeded(userId) } },
                { error ->
                    LogUtils.info("voice_chat", "silence $userId failed: $error")
                    muteListeners.forEach { it.onMuteFailed(userId, error) }
                }))
    }

    fun unsilence(userId: Long) {
        disposables.add(linkApi().unSilence(dataCenter.room().id, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ muteListeners.forEach { it.onUnmuteSucceeded(userId) } },
                { error ->
                    LogUtils.info("voice_chat", "unsilence $userId failed: $error")
                    muteListeners.forEach { it.onUnmuteFailed(userId, error) }
                }))
    }

    /**
     * Whether the user may switch the own mic now: not while a silence or unsilence request of the
     * own seat still waits for its answer (GuestManageDialog, the own seat's entry).
     */
    fun isSelfMicControllable(): Boolean = canRevertListSilence()

    /**
     * Whether the own mic may be turned on ([turnOn]) or off: turning it on is refused while the
     * list has the own seat silenced; turning it off always may.
     */
    fun canChangeSelfMic(turnOn: Boolean): Boolean = !turnOn || selfSilencedLiveData.value != true

    /** Silences the own seat; the listeners hear the answer as for any seat. */
    fun muteSelf() {
        silence(KtvLinkHelper.getCurrentUserId())
    }

    /**
     * Unsilences the own seat; the listeners hear the answer as for any seat. [force] comes from
     * callers that checked canChangeSelfMic already and is not used further.
     */
    fun unmuteSelf(force: Boolean) {
        unsilence(KtvLinkHelper.getCurrentUserId())
    }

    fun muteAll(flag: Boolean = false) {
        guestSeats().forEach { silence(it.user.id, flag) }
    }

    fun unmuteAll() {
        guestSeats().filter { it.silenceStatus != 0 }.forEach { unsilence(it.user.id) }
    }
}
