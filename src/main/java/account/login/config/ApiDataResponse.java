/*
 * Wraps a BaseResponse with a generic payload that Gson reads from the JSON "data" key. toString
 * prints that payload with the inherited status_msg, unless the patch proxy reports isSupported,
 * in which case its string is returned.
 */
package account.login.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

public class ApiDataResponse<T> extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129193);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ApiDataResponse{data=" + this.data + ", message='" + this.status_msg + '\'' + '}';
    }
}
