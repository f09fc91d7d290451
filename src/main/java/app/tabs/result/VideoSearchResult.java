package app.tabs.result;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** A page of video search results. */
public class VideoSearchResult extends SearchResult {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
}
