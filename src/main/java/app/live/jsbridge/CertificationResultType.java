package app.live.jsbridge;

import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.android.live.network.response.ApiResponse;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a stored certification query result, ApiResponse&lt;CertificationQuery&gt;; the
 * handler that reads the result is passed in as its owner.
 */
public class CertificationResultType extends TypeToken<ApiResponse<CertificationQuery>> {
    public CertificationResultType(Object owner) {
    }
}
