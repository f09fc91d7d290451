package app.live.jsbridge;

import com.bytedance.android.livesdk.jsbridge.methods.HotsoonZMAuthenticationMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.live.patch2.ZhimaVerifyHelper;

/**
 * Ends the verification call of the page: answers is_verified and the fields the flow returned.
 */
public class AuthCallback implements ZhimaVerifyHelper.VerifyResultCallback {
    public final HotsoonZMAuthenticationMethod method;

    public AuthCallback(HotsoonZMAuthenticationMethod method) {
        this.method = method;
    }

    @Override
    public void onResult(boolean result, Map<String, Object> params) {
        JSONObject data = new JSONObject();
        try {
            data.put("is_verified", result);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            method.finishWithFailure(e);
            return;
        }
        method.finishWithResult(data);
    }
}
