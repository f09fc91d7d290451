/*
 * Gson model of the multi-detail reply: the aweme list and the request id rid.
 */
package app.detail.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class DetailResponse {

    @SerializedName("aweme_details")
    public List<Aweme> awemeDetails;

    @SerializedName("rid")
    public String rid;
}
