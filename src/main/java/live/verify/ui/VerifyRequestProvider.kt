/*
 * Supplies the verify flow's submit request. It merges the flow's params over a base map holding
 * scene 1 and sends the result through the network manager's ZhimaVerifyApi service.
 */
package live.verify.ui

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi
import io.reactivex.Observable
import g.a.a.b.o.x.certification.model.VerifyResponse
import app.live.patch2.ZhimaVerifyHelper
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import live.util2.LiveUtils

internal object VerifyRequestProvider : ZhimaVerifyHelper.VerifyRequester {
    override fun requestVerify(params: Map<String, String>?): Observable<ApiResponse3<VerifyResponse>> {
        val verifyApi = NetworkManager.getInstance().getService(ZhimaVerifyApi::class.java)
        val map = hashMapOf("scene" to "1")
        // Caller keys win, so a params entry for scene replaces 1. Null params throw here.
        map.putAll(params!!)
        return verifyApi.getCertificationCommonSubmit(map)
    }
}
