package app.tabs.result;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import java.io.Serializable;

/** One hashtag of a general search page, its place in the list and the request id of its page. */
public class ChallengeItem implements Serializable {
    @SerializedName("challenge_info")
    private Challenge challenge;

    @SerializedName("position")
    private int position;

    private String requestId;

    public Challenge getChallenge() {
        return challenge;
    }

    public int getPosition() {
        return position;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
