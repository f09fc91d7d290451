/*
 * Holds the room status fields that Gson fills from a response by their serialized names, and
 * renders them as text for the presenter's logging.
 */
package app.live.koi;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KoiRoomStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("director_icon")
    public ImageModel icon;

    @SerializedName("status")
    public int status;

    @SerializedName("cur_round_index")
    public int roundIndex;

    @SerializedName("director_schema_url")
    public String directorSchemaUrl;

    @Override
    public String toString() {
        // When PatchProxy reports the call as handled, its result is returned in place of the body
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72594);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The icon is left out; with round 2, status 1 and no URL this yields
        // KoiRoomStatusResponse{, curRoundIndex='2', status='1', directorSchemaUrl=null}.
        final StringBuilder sb = new StringBuilder("KoiRoomStatusResponse").append("{");
        sb.append(", curRoundIndex='").append(roundIndex).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", directorSchemaUrl=");
        sb.append(directorSchemaUrl).append('}');
        return sb.toString();
    }
}
