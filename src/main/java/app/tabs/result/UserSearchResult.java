package app.tabs.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of user search results. */
public class UserSearchResult extends SearchResult {
    @SerializedName("user_list")
    public List<SearchUserItem> userList;
}
