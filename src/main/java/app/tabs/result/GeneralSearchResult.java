package app.tabs.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of general search results: the hashtags found. */
public class GeneralSearchResult extends SearchResult {
    @SerializedName("challenge_list")
    public List<ChallengeItem> challengeList;
}
