package app.live.interact.link

import live.lannolor.LannoLorService
import app.live.interact.LannoLorParams
import app.live.interact.LannoLorResult
import app.live.interact.SendLannoLorMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class StartCrossRoomPkMethod : SendLannoLorMethod<LannoLorParams, LannoLorResult>() {
    override fun handle(params: LannoLorParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 18094).isSupported) {
            return
        }
        val result = LannoLorResult()
        // Null room ids become 0 and a null extra becomes an empty string. A non-numeric id string
        // throws from toLong. If the holder is null, Failed is sent at once.
        LannoLorService.getService()?.sendGift(params.anchorRoomId?.toLong() ?: 0L, params.guestRoomId?.toLong() ?: 0L, params.extra ?: "") {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18093).isSupported) {
                return@sendGift
            }
            // is bridge context alive
            this.context ?: return@sendGift
            // Only a code of 1 counts as success. Every other value reports Failed.
            if (it == 1) {
                result.status = LannoLorResult.Status.Success
            } else {
                result.status = LannoLorResult.Status.Failed
            }
            this.sendResult(result)
        } ?: run {
            result.status = LannoLorResult.Status.Failed
            sendResult(result)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
