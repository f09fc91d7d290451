package app.tabs.result;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

/** One user of a user search page, with the keyword it was found by. */
public class SearchUserItem implements Serializable {
    @SerializedName("user")
    public User user;

    @SerializedName("keyword")
    public String keyword;
}
