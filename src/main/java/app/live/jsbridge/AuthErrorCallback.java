package app.live.jsbridge;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.jsbridge.methods.HotsoonZMAuthenticationMethod;

import java.util.Map;

import app.live.patch2.ZhimaVerifyHelper;
import app.network.api.NetworkManager;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import io.reactivex.Observable;

/**
 * Submits the verification the flow collected for the page's call (the certification submit
 * request, as ZhimaOpenMethod sends it).
 */
public class AuthErrorCallback implements ZhimaVerifyHelper.VerifyRequester {
    public final HotsoonZMAuthenticationMethod method;

    public AuthErrorCallback(HotsoonZMAuthenticationMethod method) {
        this.method = method;
    }

    @Override
    public Observable<ApiResponse<VerifyResponse>> requestVerify(Map<String, String> queryMap) {
        return NetworkManager.getInstance().getService(ZhimaVerifyApi.class).getCertificationSubmit(queryMap);
    }
}
