/*
 * Models the response carrying all hot spots: Gson fills hotSpotData from the data key and logPb
 * from log_pb, and both stay null when absent. The class extends BaseResponse, but equals and
 * hashCode look only at these two fields, so responses that differ only in inherited fields still
 * compare equal. Each override tries the PatchProxy hook before its own body.
 */
package app.hotspot.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * 所有热点返回值定义
 */
data class GetAllHotSpotResponse(
    @SerializedName("data") val hotSpotData: ChallengeManager? = null,
    @SerializedName("log_pb") val logPb: LogPbBean? = null
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 138961)
        if (result.isSupported) {
            return (result.result as Boolean);
        }
        return this === other || (other is GetAllHotSpotResponse && this.hotSpotData == other.hotSpotData && this.logPb == other.logPb);
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138960)
        if (result.isSupported) {
            return (result.result as Int);
        } else {
            // A null field contributes 0: with logPb null the result is hotSpotData's hash times
            // 31, and with both null it is 0.
            val dataHash = this.hotSpotData?.hashCode() ?: 0;
            return dataHash * 31 + (logPb?.hashCode() ?: 0);
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138963)
        if (result.isSupported) {
            return (result.result as String);
        } else {
            val prefix = "GetAllHotSpotResponse(_hotSpotDataStruct=";
            return "$prefix$hotSpotData, logPbBean=$logPb)";
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
