/*
 * Event sink that adds an is_livevip flag, taken from the privilege-barrage subscription state, to
 * the parameter map of each event passed to onEvent, while flush only writes a log line. The flag
 * is written into the caller's own mutable map, so the caller sees the added entry after onEvent
 * returns.
 */
package app.link.event

import app.live.analytics2.EventSink
import app.live.stats.TaggedLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.privilege.chat.service.DialogManager

object PortalIdLogInjector : EventSink {

    private val logger = TaggedLogger("PortalIdLogInjector", null)

    override fun onEvent(eventName: String, params: MutableMap<String, String>) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(eventName, params),this,changeQuickRedirect,false,20513)
            if (result.isSupported) {
                return
            }
        }
        val privilegeBarrageContract = DialogManager.getPrivilegeBarrage()
        val isVipState = privilegeBarrageContract?.observeSubscribeInfo()
        // The flag is "1" only when the contract, its observed subscribe info and that info's
        // current value are all present and isMember is true; a null anywhere along that chain
        // gives "0".
        val isVip = if (privilegeBarrageContract != null && isVipState != null &&
            isVipState.value != null && isVipState.value!!.isMember
        ) {
            "1"
        } else {
            "0"
        }
        // 添加用户是否VIP标识
        params["is_livevip"] = isVip
    }

    override fun flush(value: Any?) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(value),this,changeQuickRedirect,false,20515)
            if (result.isSupported) {
                return
            }
        }
        logger.info("added")
    }

    /**
     * When set, onEvent and flush each offer the call to PatchProxy first and return early if it
     * reports the call as supported.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
