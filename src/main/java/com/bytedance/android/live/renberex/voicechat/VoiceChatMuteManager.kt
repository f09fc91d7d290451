package com.bytedance.android.live.renberex.voicechat

import androidx.lifecycle.MutableLiveData
import app.live.degrade.VoiceChatRedirectHolder
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The voice chat's mute state of the current user's own seat: whether the link list has the seat
 * silenced, and whether a silence or unsilence request is still waiting for its answer. The voice
 * chat admin context hands it out as its redirect.
 */
class VoiceChatMuteManager(@JvmField val dataCenter: DataCenter) : VoiceChatRedirectHolder {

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
}
