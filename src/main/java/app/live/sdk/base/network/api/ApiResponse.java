/*
 * Gson fills the public fields from status_code, data, extra and error, and the getters return
 * them unchanged. Unlike EpisodeListResponse, extra is typed by E, so callers read their own Extra
 * subclass. A field the JSON lacks keeps its Java default: 0 for statusCode, null otherwise.
 */
package app.live.sdk.base.network.api;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A server response whose data is a list, with an extra of its own type.
 */
@Keep
public class ApiResponse<T, E extends Extra> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public List<T> data;

    @SerializedName("extra")
    public E extra;

    @SerializedName("error")
    public RequestError error;

    public int getStatusCode() {
        return statusCode;
    }

    public List<T> getData() {
        return data;
    }

    public E getExtra() {
        return extra;
    }

    public RequestError getError() {
        return error;
    }
}
