/*
 * Each SytatoHostModifyMessage that carries a non-null host list replaces hostUidList, recomputes
 * isHost from the current user id fetched for that message, and then copies isHost into
 * dataCenter. onCleared detaches this listener from messageManager when one is set, so the manager
 * stops calling onMessage after the view model is cleared.
 */
package app.sytato.bid

import androidx.lifecycle.MutableLiveData
import app.common.util.viewmodel.BaseViewModel
import app.core.ServiceLocator
import app.live.message.SytatoHostModifyMessage
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

/**
 * Tracks which users are link-mic hosts from SytatoHostModifyMessage and mirrors whether the
 * current user is one into the DataCenter.
 */
class LinkBidViewModel : BaseViewModel(), OnMessageListener {
    /**
     * Optional sink for the host flag; when it is null, onMessage still updates both LiveData
     * fields but nothing is written out.
     */
    @JvmField
    var dataCenter: DataCenter? = null

    /**
     * Used here only to remove this listener in onCleared; a null value means there is nothing to
     * detach.
     */
    @JvmField
    var messageManager: IMessageManager? = null

    @JvmField
    var room: Room? = null

    // Whether the current user is among the link-mic hosts
    @JvmField
    val isHost = MutableLiveData<Boolean>()

    /**
     * Holds the latest host uid list exactly as received; each message replaces it, never merges
     * into it.
     */
    @JvmField
    val hostUidList = MutableLiveData<List<Long>>()

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16215).isSupported) {
            return
        }
        super.onCleared()
        messageManager?.let { messageManager ->
            messageManager.removeMessageListener(this@LinkBidViewModel)
        }
    }

    /**
     * Other message types and messages with null hostUids are ignored, and earlier values are
     * kept. Example: hostUids [11, 42] with current user 42 sets isHost true and writes true under
     * data_microom_host_stats.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 16216).isSupported) {
            return
        }
        val userService = ServiceLocator.getService(IUserService::class.java)
        // Null when the user service or its user is unavailable; contains then finds no match in a
        // list of Long uids, so isHost becomes false.
        val currentUserId: Long? = userService?.user()?.getCurrentUserId()
        if (message is SytatoHostModifyMessage) {
            val hostUids = message.hostUids
            if (hostUids != null) {
                // setValue on LiveData is synchronous and must run on the main thread, so the
                // getValue below reads the flag just set.
                isHost.setValue(hostUids.contains(currentUserId))
                hostUidList.setValue(hostUids)
                dataCenter?.put("data_microom_host_stats", isHost.getValue())
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
