/*
 * Carries a rank list response parsed by Gson: a changeTime value and the RankList entries mapped
 * from rank_list.
 */
package app.banner.model;

import com.google.gson.annotations.SerializedName;

import app.live.ranking.model.RankList;

import java.util.List;

public class RankListResponse {
    @SerializedName("change_time")
    public int changeTime;

    @SerializedName("rank_list")
    public List<RankList> rankList;
}
