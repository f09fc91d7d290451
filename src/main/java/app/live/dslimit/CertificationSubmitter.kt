/*
 * Submits a certification request through the ZhimaVerifyApi service from NetworkManager and hands
 * the response Observable back to the VerifyRequester caller.
 */
package app.live.dslimit

import g.a.a.b.o.x.certification.model.VerifyResponse
import app.live.patch2.ZhimaVerifyHelper.VerifyRequester
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi
import io.reactivex.Observable

/**
 * 提交认证请求，默认带上scene=1
 */
object CertificationSubmitter: VerifyRequester {
    override fun requestVerify(extra: Map<String, String>?): Observable<ApiResponse3<VerifyResponse>> {
        val map = hashMapOf("scene" to "1");
        if (extra != null) {
            // Extras are copied after scene, so a scene key in extra replaces "1"; a null extra
            // sends only scene=1.
            map.putAll(extra)
        }
        return NetworkManager.getInstance()
            .getService(ZhimaVerifyApi::class.java).getCertificationCommonSubmit(map)
    }
}
