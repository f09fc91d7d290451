/*
 * Gson fills the public fields from status_code, data, extra and error, and the getters return
 * them unchanged; extra is the base Extra type, unlike ApiResponse. A field the JSON lacks keeps
 * its Java default.
 */
package app.live.sdk.base.network.api;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A server response whose data is a list; status code 0 means success, else error is set.
 */
@Keep
public class EpisodeListResponse<T> {
    /**
     * A response without status_code leaves this at 0, which reads as success.
     */
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public List<T> data;

    @SerializedName("extra")
    public Extra extra;

    @SerializedName("error")
    public RequestError error;

    public int getStatusCode() {
        return statusCode;
    }

    public List<T> getData() {
        return data;
    }

    public Extra getExtra() {
        return extra;
    }

    public RequestError getError() {
        return error;
    }
}
