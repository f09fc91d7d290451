package app.tabs.result;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import java.io.Serializable;
import java.util.List;

/**
 * One hashtag of a general search page: the hashtag, the parts of its name that matched the search
 * (highlighted in its title) and the request id of its page.
 */
public class ChallengeItem implements Serializable {
    @SerializedName("challenge_info")
    private Challenge challenge;

    @SerializedName("position")
    private List<HighlightRange> position;

    private String requestId;

    public Challenge getChallenge() {
        return challenge;
    }

    public List<HighlightRange> getPosition() {
        return position;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
