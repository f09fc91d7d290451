/*
 * Holds a long total count and a list of RankInfo2 ranks.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankList {

    @SerializedName("total_count")
    public long totalCount;

    @SerializedName("ranks")
    public List<RankInfo2> ranks;
}
