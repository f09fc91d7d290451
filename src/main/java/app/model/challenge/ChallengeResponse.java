/*
 * Response object mapped by Gson: the challenge comes from "ch_info" and an untyped recommendation
 * list from "rec_list".
 */
package app.model.challenge;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import java.util.List;

public class ChallengeResponse {

    @SerializedName("ch_info")
    public Challenge challenge;
    @SerializedName("rec_list")
    public List<Object> recommendList;
}
